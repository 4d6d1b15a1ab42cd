/*
 * Shows up to three feedback chips whose order comes from FeedbackData's experience sequence. Each
 * chip's text, stroke colour, icon and background are chosen by its type: 1, 2, or any other
 * value. Tapping a chip sends the listener a Message with what 8, arg1 the type and obj the shown
 * text, while the close icon sends what 0. Both handlers then close the dialog through
 * C.dismissDialog. The listener is read only at click time, so it can be set any time before a
 * tap; the constructor does not show the dialog.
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
import app.ui.binding.ProfileBinding;

import callbacks.MessageListener;



public class ExperienceFeedbackDialog extends Dialog {
    private MessageListener listener;
    /**
     * Chip slots are filled in layout order, and index i of the sequence styles slot i.
     */
    private final ChipBinding[] optionViews = new ChipBinding[3];
    private final FeedbackData feedbackData;


    public ExperienceFeedbackDialog(Activity activity, FeedbackData data, int drawableResId) {
        super(activity, drawableResId);
        ProfileBinding binding = ProfileBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        optionViews[0] = binding.firstChip;
        optionViews[1] = binding.secondChip;
        optionViews[2] = binding.thirdChip;
        feedbackData = data;
        bindExperienceOptions(activity);
        binding.avatarImage.setVisibility(data.isCloseBtnVisible() ? View.GONE : View.VISIBLE);
        ViewUtils.clickable(binding.avatarImage).setOnClickListener(v -> onCloseClick(activity, v));
    }

    private void bindExperienceOptions(Activity activity) {
        // With no data, the chips keep their layout defaults and get no click listeners.
        if (feedbackData == null) return;

        List<Integer> sequence = feedbackData.getExperienceSequence();
        // The sequence may hold at most three entries, one for each slot in optionViews.
        for (int i = 0; i < sequence.size(); i++) {
            ChipBinding option = optionViews[i];
            // The type picks text, colour, icon and background together. For example, [2, 1, 3]
            // styles the first chip as type 2, and the 3 falls to the default branch like any
            // value other than 1 or 2.
            final int type = sequence.get(i);
            String text = type == 1 ? activity.getString(ResourceIds2.resourceId2131952511) :
                    type == 2 ? activity.getString(ResourceIds2.resourceId2131952708) : activity.getString(ResourceIds2.resourceId2131952205);

            option.messageText.setText(text);
            option.messageText.setStroke(C.getInstance().getScaledSize(1), type == 1 ? activity.getColor(UiResourceIds.uiResource14) : type == 2
                    ? activity.getColor(UiResourceIds.uiResource12) : activity.getColor(UiResourceIds.uiResource15));
            option.iconView.setImageResource(type == 1 ? IdResources.IdResource17 : type == 2 ? IdResources.IdResource21
                    : IdResources.IdResource23);
            option.rootLayout.setBackgroundResource(type == 1 ? IdResources.IdResource13 : type == 2 ? IdResources.IdResource15 : IdResources.IdResource18);

            // The label is captured so the message carries the same text the chip shows.
            ViewUtils.clickable(option.rootLayout).setOnClickListener(v -> onOptionClick(type, text, activity, v));
        }
    }

    /**
     * Sends what 0 with no extra data, then dismisses through C.dismissDialog rather than calling
     * dismiss().
     */
    private void onCloseClick(Activity activity,View view) {
        if (listener != null) {
            Message message = new Message();
            message.what = 0;
            listener.onEvent(message);
        }
        C.dismissDialog(activity,this);
    }

    private void onOptionClick(int type, String text, Activity activity, View view) {
        if (listener != null) {
            Message message = new Message();
            message.what = 8;
            message.arg1 = type;
            message.obj = text;
            listener.onEvent(message);
        }
        C.dismissDialog(activity,this);
    }


    public void setMessageListener(MessageListener messageListener) {
        this.listener = messageListener;
    }
}
