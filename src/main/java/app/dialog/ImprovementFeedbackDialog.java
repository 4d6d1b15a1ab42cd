/*
 * Shows up to four feedback chips ordered by FeedbackData's improvement sequence, in one of two
 * variants chosen by the report flag. The flag switches the title and each chip's text and icon,
 * while stroke colour and background depend only on the type. Tapping a chip sends the listener a
 * Message with what 8, arg1 the type and obj the shown text, and the close icon sends what 0. Both
 * handlers then call dismiss() directly. The listener is read at click time, so setMessageListener
 * may be called any time before a tap; the constructor does not show the dialog.
 */
package app.dialog;

import ui.ViewUtils;
import utils.C;
import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.miraria.UiResourceIds;
import com.miraria.IdResources;
import com.miraria.ResourceIds2;
import com.miraria.model.FeedbackData;

import java.util.List;

import app.ui.binding.ChipBinding;
import app.ui.binding.FeedbackListBinding;

import callbacks.MessageListener;



public class ImprovementFeedbackDialog extends Dialog {
    private MessageListener listener;
    private FeedbackListBinding layout;
    /**
     * Slots are filled in layout order, and the improvement sequence may hold at most four
     * entries.
     */
    private final ChipBinding[] optionViews = new ChipBinding[4];
    private final FeedbackData feedbackData;

    public ImprovementFeedbackDialog(Activity activity, FeedbackData data, boolean report, int drawableResId) {
        super(activity, drawableResId);
        layout = FeedbackListBinding.inflate(LayoutInflater.from(activity));
        setContentView(layout.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        optionViews[0] = layout.firstChip;
        optionViews[1] = layout.secondChip;
        optionViews[2] = layout.thirdChip;
        optionViews[3] = layout.fourthChip;
        feedbackData = data;
        layout.titleText.setText(activity.getString(report ? ResourceIds2.resourceId2131953176 : ResourceIds2.resourceId2131953174));

        bindImprovementOptions(activity, report);

        layout.iconView.setVisibility(data.isCloseBtnVisible() ? View.GONE : View.VISIBLE);
        ViewUtils.clickable(layout.iconView).setOnClickListener(this::onCloseClick);
    }

    private void bindImprovementOptions(Activity activity, boolean report) {
        // Without data, the chips keep their layout defaults and no chip listeners are set.
        if (feedbackData == null) return;
        List<Integer> sequence = feedbackData.getImprovementSequence();

        for (int i = 0; i < sequence.size(); i++) {
            ChipBinding option = optionViews[i];
            final int type = sequence.get(i);

            // Types 1 to 3 each have a report string and a non-report string, and any other type
            // takes the last pair. For example, type 3 with report true picks resourceId2131952365
            // here and IdResource20 as its icon below.
            String text = type == 1 ? activity.getString(report ? ResourceIds2.resourceId2131952035 : ResourceIds2.resourceId2131952410) :
                    type == 2 ? activity.getString(report ? ResourceIds2.resourceId2131952314 : ResourceIds2.resourceId2131952732) :
                            type == 3 ? activity.getString(report ? ResourceIds2.resourceId2131952365 : ResourceIds2.resourceId2131952775) :
                                    activity.getString(report ? ResourceIds2.resourceId2131952206 : ResourceIds2.resourceId2131952776);

            option.messageText.setText(text);
            // Colour and background ignore report, so both variants share each type's look apart
            // from text and icon.
            option.messageText.setStroke(C.getInstance().getScaledSize(1), type == 1 ? activity.getColor(UiResourceIds.uiResource14) :
                    type == 2 ? activity.getColor(UiResourceIds.uiResource12) : type == 3 ? activity.getColor(UiResourceIds.uiResource13)
                            : activity.getColor(UiResourceIds.uiResource15));

            option.iconView.setImageResource(type == 1 ? (report ? IdResources.IdResource23 : IdResources.IdResource25) :
                    type == 2 ? (report ? IdResources.IdResource24 : IdResources.IdResource27) : type == 3
                            ? (report ? IdResources.IdResource20 : IdResources.IdResource19) : (report ? IdResources.IdResource26 : IdResources.IdResource22));

            option.rootLayout.setBackgroundResource(type == 1 ? IdResources.IdResource13 : type == 2 ? IdResources.IdResource15 : type == 3
                    ? IdResources.IdResource16 : IdResources.IdResource18);

            // The text is captured so the message reports exactly the label shown for the chosen
            // variant.
            ViewUtils.clickable(option.rootLayout).setOnClickListener(v -> onOptionClick(type, text, v));
        }
    }

    /**
     * Sends what 0, meaning the dialog was closed without a choice.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            Message message = new Message();
            message.what = 0;
            listener.onEvent(message);
        }
        dismiss();
    }

    /**
     * arg1 carries the raw sequence value, so a type outside 1 to 4 is passed through unchanged
     * even though it was styled as the last branch.
     */
    private void onOptionClick(int type, String text, View view) {
        if (listener != null) {
            Message message = new Message();
            message.what = 8;
            message.arg1 = type;
            message.obj = text;
            listener.onEvent(message);
        }
        dismiss();
    }


    public void setMessageListener(MessageListener messageListener) {
        this.listener = messageListener;
    }
}
