/*
 * Shows a progress dialog for OTP verification and the redirect that follows, with a countdown
 * that fires a callback after five seconds. The constructor reads the wallet response once from
 * KGenHelper, so setText formats the earned balance as it was when the dialog was built. The
 * caller sets the state with setText and may then call startOpeningLinkTimer, which calls the
 * given listener with an empty string when it finishes. Dismissing stops the animation and cancels
 * any running timer, so the callback cannot fire once the dialog is gone.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenVerifyOtpDialogBinding;
import com.welritia.kgen.interfaces.KGenSingleMessageListener;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.utilities.KGenStatics;

public class VerifyOtpDialog extends Dialog {
    private final AppCompatActivity activity;
    private final WalletBalanceResponse response;
    private final KgenVerifyOtpDialogBinding binding;
    private final long startTimeInMillis = 5000;
    /**
     * Gates only the close button; because the dialog is also non-cancelable, false leaves the
     * user no way to close it.
     */
    private boolean isCloseClickable = true;
    private CountDownTimer countDownTimer;


    public VerifyOtpDialog(@NonNull AppCompatActivity activity, int style) {
        super(activity, style);
        this.activity = activity;
        this.response = KGenHelper.getInstance(activity).getWalletResponse();
        this.binding = KgenVerifyOtpDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This cleanup runs however the dialog is dismissed. The null check covers the case where
        // startOpeningLinkTimer was never called.
        setOnDismissListener(dialogInterface -> {
            binding.animation.cancelAnimation();
            binding.animation.clearAnimation();
            if (countDownTimer != null)
                countDownTimer.cancel();
        });

        initClickListener();
    }

    private void initClickListener() {
        binding.close.setOnClickListener(view -> {
            if (isCloseClickable) {
                KGenHelper.viewClicked(view);
                KGenStatics.dismissDialog(this);
            }
        });
    }

    public void setCloseClickEnable(boolean enable) {
        this.isCloseClickable = enable;
    }

    public void setText(byte type) {
        // When the response is absent or the balance's integer value is 0, the template is filled
        // with an empty string and no amount appears.
        Spanned spanned = response != null && response.getEarnedBalance().intValue() != 0 ?
                Html.fromHtml(activity.getResources().getString(R.string.kgen_redirect_to_wallet, String.valueOf(response.getEarnedBalance())), Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(activity.getResources().getString(R.string.kgen_redirect_to_wallet, ""), Html.FROM_HTML_MODE_LEGACY);

        // The balance text is set for every type, but type 0 hides it, and INVISIBLE keeps its
        // space so the layout does not shift. Types other than 0, 1 and 2 leave the other labels
        // unchanged.
        binding.tvKCash.setText(spanned);
        // set text on dialog according to open link flow state
        switch (type) {
            case 1:
                binding.tvKCash.setVisibility(View.VISIBLE);
                binding.appCompatTextView.setText(activity.getResources().getString(R.string.kgen_redirecting_to_kstore));
                binding.tvRedirect.setText(activity.getResources().getString(R.string.kgen_transfer_wallet_balance));
                break;
            case 2:
                binding.tvKCash.setVisibility(View.VISIBLE);
                binding.appCompatTextView.setText(activity.getResources().getString(R.string.kgen_redirecting_to_kstore));
                binding.tvRedirect.setText(activity.getResources().getString(R.string.kgen_generating_link));
                break;
            case 0:
                binding.tvRedirect.setText(activity.getResources().getString(R.string.kgen_verifing_otp));
                binding.appCompatTextView.setText(activity.getResources().getString(R.string.kgen_verifing_otp));
                binding.tvKCash.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void startOpeningLinkTimer(KGenSingleMessageListener listener) {
        binding.tvRedirect.setText(activity.getResources().getString(R.string.kgen_redirecting_to_kstore));
        binding.tvTimer.setVisibility(View.VISIBLE);
        // The hard-coded 5 matches startTimeInMillis of 5000 ms, so changing one without the other
        // makes the first label disagree with the countdown.
        binding.tvTimer.setText(activity.getString(R.string.kgen_opening_in_link, 5));
        countDownTimer = new CountDownTimer(startTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4980 ms remaining shows 4. Counting down from
                // 5000 ms keeps the values small enough to fit in a byte.
                byte seconds = (byte) (millisUntilFinished / 1000);
                binding.tvTimer.setText(activity.getString(R.string.kgen_opening_in_link, seconds));
            }

            @Override
            public void onFinish() {
                // Only signals completion; the payload is always an empty string.
                listener.message("");
            }
        }.start();
    }
}
