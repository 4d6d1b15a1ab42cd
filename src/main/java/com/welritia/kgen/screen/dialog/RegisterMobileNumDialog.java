/*
 * Collects a mobile number in a dialog that the user can close only through its own close button,
 * and sends a valid number to a listener as an OTP request. Tapping the OTP button runs
 * validateMobileNumber, which shows a tooltip when the field is empty, the device is offline or
 * the length is wrong. A number that passes is wrapped in an OtpRequestBody, logged as JSON and
 * sent as a Message whose what is 7. The caller supplies the listener through setListener and can
 * lock the close button with setCloseClickEnable.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.databinding.KgenRegisterMobileNumDialogBinding;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.model.OtpRequestBody;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.utilities.NetworkMonitor;
import com.welritia.kgen.utilities.Tooltip;
import com.google.gson.Gson;

public class RegisterMobileNumDialog extends Dialog {
    private final AppCompatActivity activity;
    private final KgenRegisterMobileNumDialogBinding binding;
    /**
     * Gates only the close button; the owner changes it through setCloseClickEnable.
     */
    private boolean isCloseClickable = true;
    private KGenEventListener listener;

    public RegisterMobileNumDialog(@NonNull AppCompatActivity activity, int style) {
        super(activity, style);
        this.activity = activity;
        this.binding = KgenRegisterMobileNumDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        // Back presses and outside taps are disabled, so while isCloseClickable is false the user
        // has no way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        initClickListener();
    }

    /**
     * Hides the keyboard for whichever view in this dialog has focus. With no focused view nothing
     * happens, and any exception is printed and swallowed so that closing still goes ahead.
     */
    private void hideSoftInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = this.getCurrentFocus();

            if (view != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initClickListener() {
        binding.close.setOnClickListener(view -> {
            if (isCloseClickable) {
                // The keyboard is hidden before dismissing, while the focused view and its window
                // token still exist.
                hideSoftInput();
                KGenHelper.viewClicked(view);
                KGenStatics.dismissDialog(this);
            }
        });

        binding.tvOTP.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            if (binding.etNum.getText() == null) {
                new Tooltip(activity, "Please enter number.", false, false);
            } else {
                String mobileNum = binding.etNum.getText().toString();
                if (validateMobileNumber(mobileNum)) {
                    Message msg = Message.obtain();
                    msg.what = 7;
                    msg.obj = new OtpRequestBody(mobileNum, "+91");
                    Logger.logString("RegisterMobileNumDialog", "initClickListener", new Gson().toJson(msg.obj));
                    // The listener is called directly, so setListener must be called before the
                    // user can tap the OTP button.
                    listener.onEvent(msg);
                }
            }
        });
    }

    /**
     * Checks only the length: "9876543210" passes, while 9 or 11 characters fail, whatever the
     * characters are.
     */
    private boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber.length() == 10;
    }

    /**
     * The checks run in this order: empty, then connectivity, then length. Only the first failure
     * shows its tooltip, so an empty field while offline reports only the missing number. Returns
     * true only when all three checks pass.
     */
    private boolean validateMobileNumber(String mobileNum) {
        if (mobileNum.isEmpty()) {
            new Tooltip(activity, "Please enter number.", false, false);
        } else if (NetworkMonitor.isInternetConnected(activity)) {
            if (isPhoneNumberValid(mobileNum)) {
                return true;
            } else {
                new Tooltip(activity, "Invalid mobile number.", false, false);
            }
        } else {
            new Tooltip(activity, "Please check your connection", false, false);
        }
        return false;
    }

    public void setCloseClickEnable(boolean enable) {
        this.isCloseClickable = enable;
    }

    public void setListener(KGenEventListener listener) {
        this.listener = listener;
    }
}
