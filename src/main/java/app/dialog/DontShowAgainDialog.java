/*
 * Shows a cancelable, dimmed dialog whose checkbox records a do-not-show preference. Every way out
 * ends in dismiss: back press, outside tap, leftIcon, valueText or bottomLayout. The single
 * dismiss listener then writes the preference if the box is checked, and it always notifies the
 * DontShowAgainListener.
 */
package app.dialog;

import com.miraria.R;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.text.HtmlCompat;


import app.ui.binding.CardItemBinding;

import listeners.DontShowAgainListener;

import utils.C;
import utils.PreferenceManager;

public class DontShowAgainDialog extends Dialog {

    public DontShowAgainDialog(Activity activity, int theme, DontShowAgainListener listener) {
        super(activity, theme);

        CardItemBinding binding = CardItemBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        if (getWindow() != null) {
            // Dims the screen behind the dialog at 0.8 strength; this is skipped when there is no
            // window.
            getWindow().setDimAmount(0.8f);
        }

        // The lambda captures binding and listener so the static handler can read the checkbox at
        // dismissal time. listener must be non-null, because it is always called.
        setOnDismissListener(dialog -> onDialogDismissed(binding, listener, dialog));
        setOnShowListener(DontShowAgainDialog::onDialogShown);

        binding.titleText.setText(activity.getResources().getString(R.string.resourceId2131952721));
        binding.subtitleText.setText(activity.getResources().getString(R.string.resourceId2131953146));
        binding.valueText.setText(activity.getResources().getString(R.string.resourceId2131952210));
        
        // Set up description text with HTML formatting
        try {
            binding.descriptionText.setText(HtmlCompat.fromHtml(activity.getResources().getString(R.string.resourceId2131953120), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } catch (Exception e) {
            e.printStackTrace();
            binding.descriptionText.setText(activity.getResources().getString(R.string.resourceId2131953120));
        }

        binding.leftIcon.setOnClickListener(this::onOkClick);
        binding.valueText.setOnClickListener(this::onCloseClick);
        binding.bottomLayout.setOnClickListener(this::onDismissClick);
        C.setupDialog(activity, this, theme);

    }


    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Only a checked box changes the preference; an unchecked box leaves any earlier value as it
     * was.
     */
    private static void onDialogDismissed(CardItemBinding binding, DontShowAgainListener listener, DialogInterface dialog) {
        if (binding.checkBox.isChecked()) {
            PreferenceManager.setShowDialog(false);
        }
        listener.onDialogClosed();
    }

    private static void onDialogShown(DialogInterface dialog) {
    }

    private void onOkClick(View view) {
        dismiss();
    }

    private void onDismissClick(View view) {
        dismiss();
    }
}
