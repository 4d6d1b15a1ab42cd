/*
 * Shows a non-cancelable confirmation dialog with an HTML-formatted message and two tappable
 * views. Both report to an ActionCallback with code 0 and an empty string and differ only in the
 * boolean: iconStart sends false and valueText sends true. Each handler reports first and then
 * dismisses. The constructor displays the dialog itself through C.showDialog.
 */
package app.dialog;

import utils.C;
import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.text.HtmlCompat;

import com.miraria.UiResourceIds;
import com.miraria.ResourceIds2;

import app.ui.binding.TextPairLayoutBinding;

import callbacks.ActionCallback;

import utils.MagicTextView;

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Activity activity, int themeId, ActionCallback actionCallback) {
        super(activity, themeId);
        TextPairLayoutBinding binding = TextPairLayoutBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // If styling or HTML parsing throws, the raw resource string is set instead, so the
        // message still gets its text.
        try {
            styleTitle(binding. subValueText, activity.getResources().getColor(UiResourceIds.uiResource01), activity.getResources().getColor(UiResourceIds.uiResource10));
            String fileData = activity.getResources().getString(ResourceIds2.resourceId2131953085);
            Spanned sp = HtmlCompat.fromHtml(fileData, HtmlCompat.FROM_HTML_MODE_LEGACY);
            binding. subValueText.setText(sp);
        } catch (Exception e3) {
            e3.printStackTrace();
            binding. subValueText.setText(activity.getResources().getString(ResourceIds2.resourceId2131953085));
        }

        binding.iconStart.setOnClickListener(v -> onConfirmClick(actionCallback, v));
        binding.valueText.setOnClickListener(v -> onCancelClick(actionCallback, v));
        // This call comes last, after every listener is attached, so clicks are wired before the
        // dialog appears.
        C.showDialog(activity,this,themeId);
    }

    private void onConfirmClick(ActionCallback actionCallback,View view){
        actionCallback.onAction((byte) 0,"",false);
        dismiss();
    }

    private void onCancelClick(ActionCallback actionCallback,View view){
        actionCallback.onAction((byte) 0,"",true);
        dismiss();
    }

    /**
     * Applies the same look as ClaimDialog.styleTitle: shadows cleared, an outer shadow of scaled
     * radius 6 in colour i2, and a stroke of scaled width 2 in colour i.
     */
    public void styleTitle(MagicTextView magicTextView, int i, int i2) {
        magicTextView.clearOuterShadows();
        magicTextView.clearInnerShadows();
        magicTextView.addInnerShadow(0.0f, 0.0f, 0.0f, 0);
        magicTextView.addOuterShadow(C.getInstance().getScaledSize(6), 0.0f, 0.0f, i2);
        magicTextView.setStroke(C.getInstance().getScaledSize(2), i);
    }
}
