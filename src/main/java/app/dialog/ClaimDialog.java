/*
 * Shows a non-cancelable claim dialog with a styled HTML message, the claim amount and two
 * tappable views, and reports to an ActionCallback: code 9 with an empty string when shown, code 0
 * with the closing button's name when dismissed. Creating an instance also displays it, because
 * the constructor ends by passing itself to C.showDialog. The buttonName field links the click
 * handlers to the dismiss listener: each handler writes it before calling dismiss(), and the
 * listener reads it.
 */
package app.dialog;

import utils.C;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.miraria.UiResourceIds;
import com.miraria.ResourceIds2;

import app.ui.binding.MagicTextLayoutBinding;

import callbacks.ActionCallback;

import utils.MagicTextView;

public class ClaimDialog extends Dialog {

    // Name of the button that closed the dialog, reported on dismiss.
    String buttonName = "close_button";

    /**
     * drawableResId is used twice: as the Dialog theme and again in C.showDialog.
     */
    public ClaimDialog(Activity activity, int claimAmount, int drawableResId, ActionCallback actionCallback) {
        super(activity, drawableResId);
        MagicTextLayoutBinding binding = MagicTextLayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // The back key and outside taps cannot close it, so dismissal comes from the two click
        // handlers or from code calling dismiss(), which reports the default close_button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dialog -> onDismissed(actionCallback, dialog));

        setOnShowListener(dialog -> onShown(actionCallback, dialog));

        // If styling, loading the font asset or parsing the HTML throws, the catch still fills the
        // message with the unparsed resource string.
        try {
            styleTitle(binding.valueText, activity.getResources().getColor(UiResourceIds.uiResource01), activity.getResources().getColor(UiResourceIds.uiResource10));
            Typeface buttonTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/barbie.otf");
            binding.labelText.setTypeface(buttonTypeface, Typeface.BOLD_ITALIC);
            Spanned rhs = HtmlCompat.fromHtml(activity.getResources().getString(ResourceIds2.resourceId2131952189), HtmlCompat.FROM_HTML_MODE_LEGACY);
            binding.valueText.setText(rhs);
        } catch (Exception e3) {
            e3.printStackTrace();
            binding.valueText.setText(activity.getResources().getString(ResourceIds2.resourceId2131952189));
        }
        // The amount is shown as a plain decimal, so 1500 becomes "1500".
        binding.subtitleText.setText(String.valueOf(claimAmount));

        binding.iconOne.setOnClickListener(v -> onCloseClick(v));
        binding.labelText.setOnClickListener(v -> onClaimClick(v));
        C.showDialog(activity,this,drawableResId);
    }

    /**
     * The name must be set before dismiss(), because the dismiss listener sends whatever
     * buttonName holds at that point.
     */
    private void onClaimClick(View v) {
        buttonName = "claim_button";
        dismiss();
    }

    private void onDismissed(ActionCallback actionCallback,DialogInterface dialogInterface){
        actionCallback.onAction((byte) 0,buttonName,false);
    }

    private static void onShown(ActionCallback actionCallback,DialogInterface dialogInterface){
        actionCallback.onAction((byte) 9,"",false);
    }

    private void onCloseClick(View view){
        buttonName = "close_button";
        dismiss();
    }

    /**
     * Clears old shadows first so repeated calls don't stack them, then adds an empty inner
     * shadow, an outer shadow of scaled radius 6 in colour i2, and a stroke of scaled width 2 in
     * colour i.
     */
    public void styleTitle(MagicTextView magicTextView, int i, int i2) {
        magicTextView.clearOuterShadows();
        magicTextView.clearInnerShadows();
        magicTextView.addInnerShadow(0.0f, 0.0f, 0.0f, 0);
        magicTextView.addOuterShadow(C.getInstance().getScaledSize(6), 0.0f, 0.0f, i2);
        magicTextView.setStroke(C.getInstance().getScaledSize(2), i);
    }
}
