/*
 * Shows a non-cancelable low-balance warning and reports each step to an ActionCallback with a
 * fixed event name. Code 10 is sent when the dialog is shown and for the close and no-thanks taps,
 * and code 11 is sent for buy-now. Every report is skipped when the callback is null. Each click
 * handler reports before it dismisses. The constructor shows the dialog itself through
 * C.showDialog, after all listeners are attached.
 */
package app.dialog;

import utils.C;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.miraria.ResourceIds2;

import app.ui.binding.CardHeaderBinding;

import callbacks.ActionCallback;


public class LowBalanceDialog extends Dialog {


    public LowBalanceDialog(Activity activity, int drawableResId, ActionCallback actionCallback) {
        super(activity, drawableResId);
        CardHeaderBinding binding = CardHeaderBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnShowListener(dialog -> onWarningShown(actionCallback, dialog));

        // The footer text is HTML-formatted when parsing succeeds and falls back to the raw
        // resource string if it throws.
        try {
            String fileData = activity.getResources().getString(ResourceIds2.resourceId2131952735);
            Spanned sp = HtmlCompat.fromHtml(fileData, HtmlCompat.FROM_HTML_MODE_LEGACY);
            binding.cardFooter.setText(sp);
        } catch (Exception e3) {
            e3.printStackTrace();
            binding. cardFooter.setText(activity.getResources().getString(ResourceIds2.resourceId2131952735));
        }
        binding.cardImage.setOnClickListener(v -> onCloseClick(actionCallback, v));
        // The footer both carries the formatted message and serves as the no-thanks tap target.
        binding.cardFooter.setOnClickListener(v -> onNoThanksClick(actionCallback, v));
        binding.cardTitle.setOnClickListener(v -> onBuyNowClick(actionCallback, v));
        C.showDialog(activity,this,drawableResId);
    }

    private void onCloseClick(ActionCallback actionCallback,View view){
        if (actionCallback != null)
            actionCallback.onAction((byte) 10,"audio_call_low_balance_close_click",false);
        dismiss();
    }


    /**
     * This fires each time the dialog is shown, so showing it again repeats the warning event.
     */
    private static void onWarningShown(ActionCallback actionCallback,DialogInterface dialogInterface){
        if (actionCallback!=null)
            actionCallback.onAction((byte) 10,"audio_call_low_balance_warning",false);
    }

    private void onNoThanksClick(ActionCallback actionCallback,View view){
        if (actionCallback != null)actionCallback.onAction((byte) 10,"audio_call_low_balance_no_thanks_click",false);
        dismiss();
    }

    /**
     * Only buy-now uses code 11, so the callback can tell it apart from the three code-10 events.
     */
    private void onBuyNowClick(ActionCallback actionCallback,View view){
        if (actionCallback != null)actionCallback.onAction((byte) 11,"audio_call_low_balance_buy_now_click",false);
        dismiss();
    }

}
