/*
 * Shows a non-cancelable dialog with one of two messages, chosen by limitReached, and an OK button
 * that is its only way to close.
 */
package app.dialog;

import com.miraria.R;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;


import bindings.SimpleMessageBinding;

import ui.ViewUtils;

public class SimpleMessageDialog extends Dialog {

    private SimpleMessageBinding binding;

    public SimpleMessageDialog(Activity activity, boolean limitReached, int themeStyle) {
        super(activity, themeStyle);
        binding = SimpleMessageBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // Back presses and outside taps are ignored, so okButton must stay clickable.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.messageText.setText(activity.getString(limitReached ? R.string.resourceId2131952341 : R.string.resourceId2131952354));

        ViewUtils.wrap(binding.okButton).setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View view) {
        dismiss();
    }
}
