/*
 * Shows a tournament outcome and reports the player's choice to a listener as a Message. The
 * constructor sorts the result once into popUpType. No reward gives 6 (loss), a reward of exactly
 * eight times the join fee gives 4 (win with rank), and any other reward gives 5 (win without
 * rank). initText then shapes the layout by that type. The close button sends what 0 and the join
 * button sends popUpType, so attachListener must be called before either button is tapped. For
 * types 5 and 6 the join button shows the entry fee with an inline KCash icon, and
 * updateJoiningAmount rebuilds it when the fee changes.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenTrResultDialogBinding;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.model.TournamentResult;

import java.util.Locale;

import base.MatkaResult;

public class TournamentResultDialog extends Dialog {
    private final KgenTrResultDialogBinding binding;
    private final Activity activity;
    private final TournamentResult result;
    private final int rank;
    private final int winAmount;
    private final byte popUpType;
    /**
     * Not final because updateJoiningAmount replaces it when the fee changes.
     */
    private int entryFee;
    private KGenEventListener listener;

    public TournamentResultDialog(AppCompatActivity activity, TournamentResult result, int joinFee) {
        super(activity, R.style.Theme_Transparent);
        this.activity = activity;
        this.result = result;
        this.entryFee = joinFee;
        this.rank = result.getRank();
        this.winAmount = result.getReward();
        // Worked example with joinFee 10: reward 0 gives 6, reward 80 gives 4, and reward 30 gives
        // 5. The zero check comes first, so a zero fee with zero reward is still 6.
        this.popUpType = (byte) (winAmount == 0 ? 6 : winAmount == joinFee * 8 ? 4 : 5);
        this.binding = KgenTrResultDialogBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initText();
        initClickListener();
    }

    private void initClickListener() {
        binding.close.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            Message msg = Message.obtain();
            msg.what = 0;
            listener.onEvent(msg);
        });
        binding.tvJoin.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            Message msg = Message.obtain();
            // The type doubles as the event code, so the listener can tell which label the user
            // saw: redeem for 4, or the join fee for 5 and 6.
            msg.what = popUpType;
            listener.onEvent(msg);
        });
    }

    /**
     * The text has two spaces after JOIN, and the span covers index 5, the second space. A fee of
     * 25 therefore renders as JOIN, a space, the icon, then 25.
     */
    private void initJoinText() {
        SpannableString entryFeeText = new SpannableString("JOIN  " + entryFee);
        Drawable icon = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.kgen_kcash_symbol, activity.getTheme());
        if (icon != null) {
            // The icon is sized from the button's text size, 80% of it wide and the full size
            // high, so it scales with the font.
            icon.setBounds(0, 0, (int) (binding.tvJoin.getTextSize() * 0.8), (int) (binding.tvJoin.getTextSize()));
            // ImageSpan's ALIGN_CENTER exists only from API 29 (Q), so older devices fall back to
            // bottom alignment.
            entryFeeText.setSpan(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new ImageSpan(icon, DynamicDrawableSpan.ALIGN_CENTER) : new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Runs even when the drawable cannot be loaded, so the fee still shows, just without the
        // icon.
        binding.tvJoin.setText(entryFeeText);
    }

    private void initText() {
        switch (popUpType) {
            case 4: // win with rank
                binding.title.setText(activity.getString(R.string.kgen_congratulations));
                Drawable icon = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.kgen_org, null);
                int iconSize = (int) activity.getResources().getDimension(MatkaResult.ICON_SIZE);
                if (icon != null) {
                    icon.setBounds(0, 0, iconSize, iconSize);
                    // Bounds are set explicitly because setCompoundDrawables uses them as given,
                    // unlike the WithIntrinsicBounds variant.
                    binding.tvResultAmount.setCompoundDrawables(icon, null, null, null);
                    binding.tvResultAmount.setText(String.valueOf(winAmount));
                } else
                    binding.tvResultAmount.setText(String.format(Locale.getDefault(), "%d KCash", winAmount));
                binding.tvResultDes.setText(activity.getString(R.string.kgen_win_rank, rank));
                // Type 4 shows the redeem label rather than a fee, which is why
                // updateJoiningAmount skips initJoinText for it.
                binding.tvJoin.setText(activity.getString(R.string.kgen_redeem));
                break;
            case 5: // win without rank
                binding.tvInfo.setVisibility(View.GONE);
                binding.info.setVisibility(View.GONE);
                binding.title.setText(activity.getString(R.string.kgen_congratulations));
                binding.tvResultAmount.setText(String.valueOf(winAmount));
                binding.tvResultDes.setText(activity.getString(R.string.kgen_win_without_rank));
                initJoinText();
                break;
            case 6: // loss
                // A loss hides the result, amount and info views, leaving only the title, the
                // description and the join button.
                binding.tvResult.setVisibility(View.GONE);
                binding.tvInfo.setVisibility(View.GONE);
                binding.info.setVisibility(View.GONE);
                binding.tvResultAmount.setVisibility(View.GONE);
                binding.title.setText(activity.getString(R.string.kgen_tournament_results));
                binding.tvResultDes.setText(activity.getString(R.string.kgen_loss));
                initJoinText();
                break;
        }
    }

    public void attachListener(KGenEventListener listener) {
        this.listener = listener;
    }

    public byte getPopUpType() {
        return popUpType;
    }

    /**
     * Does nothing when the fee is unchanged. Otherwise it stores the new fee and redraws the join
     * label for types 5 and 6.
     */
    public void updateJoiningAmount(int fee) {
        if (entryFee != fee) {
            entryFee = fee;
            if (popUpType != 4)
                initJoinText();
        }
    }
}
