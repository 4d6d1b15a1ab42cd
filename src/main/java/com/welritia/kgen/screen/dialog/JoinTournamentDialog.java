/*
 * Shows a non-cancelable confirmation for joining a tournament, with the entry amount and the
 * bonus amount each drawn beside a currency icon. With `bonusAvailable`, the bonus views and an
 * HTML agreement with tappable links are shown; otherwise the agreement is hidden, though the
 * bonus text is still built. Taps on close and join are reported to the listener as Message codes
 * 0 and 1, and any dismissal as 13. `setListener` must be called before the user can act, since
 * the handlers use the listener without a null check; close only reports the tap and does not
 * dismiss.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenJoinTournamentDialogBinding;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.utilities.Logger;

import base.MatkaResult;

public class JoinTournamentDialog extends Dialog {

    private final KgenJoinTournamentDialogBinding binding;
    private KGenEventListener listener;

    public JoinTournamentDialog(@NonNull AppCompatActivity activity, int themeId, Boolean bonusAvailable, int joinAmount, int bonusAmount) {
        super(activity, themeId);
        this.binding = KgenJoinTournamentDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(this.binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // `bonusAvailable` is a boxed Boolean, so passing null throws when it is unboxed here.
        if(bonusAvailable) {
            binding.tvBonus.setVisibility(View.VISIBLE);
            binding.ivBonus.setVisibility(View.VISIBLE);
            binding.tvWelcome.setVisibility(View.VISIBLE);

            try {
                binding.agreement.setText(Html.fromHtml(
                        activity.getResources().getString(R.string.kgen_confirmation_text),
                        Html.FROM_HTML_MODE_LEGACY));

                binding.agreement.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                binding.agreement.setText("By proceeding further, you confirm that you have read and accepted KGen T&C and Privacy Policy currently available in India.");
                Logger.logString("JoinTournamentDialog", "JoinTournamentDialog", "error: " + e);
            }
        } else {
            binding.agreement.setVisibility(View.GONE);
        }
        initJoinText(activity,joinAmount);
        initBonusText(activity,bonusAmount);

        // This fires on every dismissal, whatever triggers it, so code 13 follows whichever action
        // led to the dialog closing.
        setOnDismissListener(dialogInterface -> {
            Message msg = Message.obtain();
            msg.what = 13;
            listener.onEvent(msg);
        });

        this.binding.close.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            Message msg = Message.obtain();
            msg.what = 0;
            listener.onEvent(msg);
        });

        this.binding.tvJoin.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            Message msg = Message.obtain();
            msg.what = 1;
            listener.onEvent(msg);
        });
    }

    private void initBonusText(Context context, int amount) {
        // The leading space is a placeholder that the image span at index 0 replaces. For amount
        // 50 the text is " 50", which displays as the icon followed by 50.
        String text = " " + amount;
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.kgen_bonus_kcash_symbol, context.getTheme());
        if (drawable != null) {
            // Icon height is the text size plus the `iconSpacing` dimension, and the width is 80%
            // of that height. For 40px text and 10px spacing the icon is 40 wide by 50 high.
            drawable.setBounds(0, 0, (int) ((binding.tvBonus.getTextSize() + context.getResources().getDimension(MatkaResult.iconSpacing)) * 0.8), (int) (binding.tvBonus.getTextSize() + context.getResources().getDimension(MatkaResult.iconSpacing)));
            ImageSpan imageSpan;
            // From API 29 the value 2 selects center alignment for ImageSpan; older versions use
            // 0, bottom alignment, because center is not available there.
            if (Build.VERSION.SDK_INT >= 29) {
                imageSpan = new ImageSpan(drawable, 2);
            } else {
                imageSpan = new ImageSpan(drawable, 0);
            }
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        this.binding.tvBonus.setText(spannableString);
    }

    private void initJoinText(Context context, int amount) {
        // Two spaces follow JOIN and the span covers index 5, the second space. For amount 100 the
        // text "JOIN  100" shows as JOIN, a space, the icon, then 100.
        String text = "JOIN  " + amount;
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.kgen_kcash_symbol, context.getTheme());
        if (drawable != null) {
            // Icon height equals the join text size and the width is 80% of it, so 30px text gives
            // a 24 by 30 icon.
            drawable.setBounds(0, 0, (int) (binding.tvJoin.getTextSize() * 0.8), (int) binding.tvJoin.getTextSize());
            ImageSpan imageSpan;
            if (Build.VERSION.SDK_INT >= 29) {
                imageSpan = new ImageSpan(drawable, 2);
            } else {
                imageSpan = new ImageSpan(drawable, 0);
            }
            spannableString.setSpan(imageSpan, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.binding.tvJoin.setText(spannableString);
    }

    public void setListener(KGenEventListener listener) {
        this.listener = listener;
    }
}
