/*
 * Shows short messages in two ways. The first constructor inflates the tooltip layout into a
 * Toast, styles it for highlighted or connection-issue messages and shows it on the UI thread; it
 * keeps no state. The second shows the same layout in a full-screen dialog through KGenStatics,
 * optionally clickable on an underlined span or on the whole text. It schedules dismiss through a
 * Handler when a duration is given or there is no listener. dismiss cancels any pending runnable
 * and closes the dialog, so the timer, the close icon and a text tap all end the same way. Errors
 * in both constructors are logged, not thrown.
 */
package com.welritia.kgen.utilities;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenTooltipLayoutBinding;

public class Tooltip {
    /**
     * Set only when an auto-hide is scheduled; dismiss clears both so the runnable is removed
     * once.
     */
    private Handler handler = null;
    private Runnable hideRunnable = null;
    /**
     * Only the dialog constructor sets this; after the toast constructor it stays null.
     */
    private Dialog dialog = null;
    public Tooltip(@NonNull AppCompatActivity activity, String message, boolean isHighLighted, boolean isConnectionIssue){
        try {
            // A null or empty message shows nothing.
            if(message == null || message.isEmpty()) return;
            KgenTooltipLayoutBinding binding = KgenTooltipLayoutBinding.inflate(LayoutInflater.from(activity));

            Toast toast = new Toast(activity);
            toast.setView(binding.getRoot());
            binding.tooltipText.setText(message);
            toast.setDuration(Toast.LENGTH_LONG);

            if(isHighLighted){
                binding.background.setBackgroundResource(R.drawable.kgen_toast_rect_2);
                binding.tooltipText.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.kgen_light_red, null));
                binding.tooltipLogoIcon.setVisibility(View.VISIBLE);
            }
            // Runs after the highlight branch, so when both flags are set the logo is hidden
            // again.
            if(isConnectionIssue){
                binding.tooltipCloseIcon.setVisibility(View.VISIBLE);
                binding.tooltipText1.setVisibility(View.VISIBLE);
                binding.tooltipLogoIcon.setVisibility(View.GONE);
                binding.tooltipCloseIcon.setImageResource(R.drawable.kgen_ac_audio_on);
                binding.tooltipCloseIcon.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.kgen_white)));
                binding.tooltipText1.setText("to mute/unmute players.");
            }
            // Posting to the UI thread lets this constructor be called from another thread.
            activity.runOnUiThread(toast::show);
        }catch (Exception e){
            Logger.logString("Tooltip", "Tooltip", "error message: "+e);
        }
    }

    public Tooltip(@NonNull AppCompatActivity activity, String message, String highLightedText,int duration, ClickListener clickListener){

        try{
            dialog = new Dialog(activity);

            KgenTooltipLayoutBinding binding = KgenTooltipLayoutBinding.inflate(LayoutInflater.from(activity));
            dialog.setContentView(binding.getRoot(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // With a listener, the close icon is shown and dismisses the dialog, and the logo is
            // hidden.
            if(clickListener != null){
                binding.tooltipCloseIcon.setVisibility(View.VISIBLE);
                binding.tooltipLogoIcon.setVisibility(View.GONE);
                binding.tooltipCloseIcon.setOnClickListener(view -> dismiss());
                // Only the highlighted span is clickable, and LinkMovementMethod is what delivers
                // taps to a ClickableSpan. A span tap calls the listener but does not dismiss.
                if(highLightedText != null){
                    binding.tooltipText.setText(getSpannableString(message, highLightedText, clickListener));
                    binding.tooltipText.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    binding.tooltipText.setText(message);
                    // With no highlight, a tap anywhere on the text runs the listener and then
                    // dismisses.
                    binding.tooltipText.setOnClickListener(view -> {
                        clickListener.onClick();
                        dismiss();
                    });
                }
            }else binding.tooltipText.setText(message);

            KGenStatics.showToast(activity, dialog, R.style.Theme_Transparent);
            // Duration 2000 hides after 2000 ms in either case. Duration 0 without a listener
            // hides after 3000 ms. Duration 0 with a listener stays open until the close icon or a
            // text tap.
            if(duration > 0 || clickListener == null) {
                // Binds to the calling thread's looper, so this constructor must run on a thread
                // that has one, such as the main thread.
                handler = new Handler();
                hideRunnable = this::dismiss;
                handler.postDelayed(hideRunnable, duration > 0 ? duration : 3000);  // Hide after the given duration, or 3 seconds by default
            }
        }catch (Exception e){
            Logger.logString("Tooltip", "Tooltip", "error message: "+e);
        }
    }
    /**
     * Removing the callback first stops the timer from firing after a manual dismiss; the
     * isShowing check avoids closing a dialog that is already gone.
     */
    private void dismiss(){
        try {
            if(handler != null && hideRunnable != null){
                handler.removeCallbacks(hideRunnable);
                handler =null;
                hideRunnable = null;
            }
            if(dialog != null && dialog.isShowing()) KGenStatics.dismissDialog(dialog);
        } catch (Exception e) {
            Logger.logString("Tooltip", "dismiss", "error: "+e);
        }
    }
    @NonNull
    private static SpannableString getSpannableString(String text, String highLightedText, @NonNull ClickListener clickListener) {
        SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clickListener.onClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true); // Add underline to the text
            }
        };

        // Covers the first occurrence of highLightedText, which the text is expected to contain;
        // for "Tap here to retry" and "here", startIndex is 4 and endIndex is 8.
        int startIndex = text.indexOf(highLightedText);
        int endIndex = startIndex + highLightedText.length();
        spannableString.setSpan(underlineSpan, startIndex, endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, startIndex, endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    /**
     * Run when the highlighted span, or the whole text when there is no highlight, is tapped.
     */
    public interface ClickListener{
        void onClick();
    }
}
