/*
 * Builds and shows an info popup on request; the class holds a Dialog rather than being one.
 * `show` stores the activity and listener, then `showDialog` inflates the layout, creates a
 * cancelable Dialog, fills five text views with HTML from string resources and shows it. The
 * listener receives `dialogOpen` just before showing, `dialogClick` with code 0 when close is
 * tapped, and `dialogDismiss` on any dismissal. Each call to `show` builds a new binding and
 * Dialog and replaces the earlier references.
 */
package com.welritia.kgen.screen.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenInfoDialogBinding;
import com.welritia.kgen.interfaces.KGenDialogClickListener;
import com.welritia.kgen.utilities.KGenStatics;
import utils.MagicTextView;

public class InfoDialog {

    private Activity activity;
    private Dialog dialog;
    private KgenInfoDialogBinding binding;
    private KGenDialogClickListener dialogClickListener;

    private void attachClickableText() {
        try {
            int[] stringIds = {
                    R.string.kgen_info_1,
                    R.string.kgen_info_2,
                    R.string.kgen_info_3,
                    R.string.kgen_info_4,
                    R.string.kgen_info_5
            };

            MagicTextView[] textViews = {
                    this.binding.info1,
                    this.binding.info2,
                    this.binding.info3,
                    this.binding.info4,
                    this.binding.info5
            };

            // The string and view arrays are paired by index, so both must keep the same length
            // and order.
            for (int i = 0; i < stringIds.length; i++) {
                String rawText = activity.getString(stringIds[i]);
                Spanned htmlText = Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY);
                textViews[i].setText(htmlText);
                // LinkMovementMethod makes the links inside the HTML text respond to taps.
                textViews[i].setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForColorStateLists"})
    private void showDialog() {
        this.binding = KgenInfoDialogBinding.inflate(activity.getLayoutInflater());
        this.dialog = new Dialog(activity, R.style.Theme_Transparent);
        this.dialog.setContentView(this.binding.getRoot());
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // The dismiss callback fires for a back press, an outside touch or a dismissal made by the
        // listener alike.
        this.dialog.setOnDismissListener(dialog -> dialogClickListener.dialogDismiss());
        attachClickableText();

        binding.close.setOnClickListener(v -> {
            KGenHelper.viewClicked(v);
            Message message = Message.obtain();
            message.what = 0;
            // Close does not dismiss the dialog itself; it hands the dialog to the listener, which
            // decides what to do.
            dialogClickListener.dialogClick(dialog, message);
        });

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialogClickListener.dialogOpen();
            KGenStatics.showDialog(activity, dialog, R.style.Theme_Transparent);
        }
    }

    public void show(Activity activity, KGenDialogClickListener listener) {
        this.activity = activity;
        this.dialogClickListener = listener;
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            showDialog();
        }
    }
}
