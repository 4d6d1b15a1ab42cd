/*
 * Collects a six-digit OTP in six single-character fields and sends it, together with the stored
 * number, code and authCode, to a KGenEventListener for verification. The fields move focus
 * forward as digits are typed, step back on delete, and spread a pasted multi-digit string across
 * all six. A 30-second CountDownTimer keeps the resend link inactive until it finishes; it starts
 * when the dialog is shown and again whenever `setAuthCode` is called, and dismissing the dialog
 * cancels it. `setListener` must be called before the verify or resend buttons are tapped, because
 * their handlers use the listener and the stored values without null checks.
 */
package com.welritia.kgen.screen.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.KGenHelper;
import com.welritia.kgen.R;
import com.welritia.kgen.databinding.KgenOtpDialogBinding;
import com.welritia.kgen.interfaces.KGenEventListener;
import com.welritia.kgen.model.OtpVerificationRequestBody;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.utilities.NetworkMonitor;
import com.welritia.kgen.utilities.Tooltip;

public class OTPDialog extends Dialog {

    private final AppCompatActivity activity;
    private final KgenOtpDialogBinding binding;
    private KGenEventListener listener;
    /**
     * Set to false at each timer start and to true when the timer finishes; it gates the resend
     * tap.
     */
    private boolean isResendOtpClickable = false;
    /**
     * While this is false, the close button does nothing; callers toggle it through
     * `setCloseClickEnable`.
     */
    private boolean isCloseClickable = true;

    /**
     * Countdown length in milliseconds (30 seconds), ticking once per second.
     */
    private final long startTimeInMillis = 30000;

    private CountDownTimer countDownTimer;
    private EditText[] otpField;

    /**
     * Supplied by `setListener`. Code followed by number forms the on-screen message, and all
     * three go into the verification request.
     */
    private String number, code, authCode;

    /**
     * Set by `handlePaste` once a paste passes the numeric check; `checkClipboardForOtp` returns
     * early while it is true.
     */
    private boolean pastingInProgress = false;

    public OTPDialog(@NonNull AppCompatActivity activity, int themeId) {
        super(activity, themeId);
        this.activity = activity;
        this.binding = KgenOtpDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(this.binding.getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initListener();
        initClickListener();
        setOnShowListener(dialogInterface -> startTimer());
        setOnDismissListener(dialogInterface -> {
            if (countDownTimer != null) countDownTimer.cancel();
        });
    }

    private void checkClipboardForOtp() {
        // Avoid processing if we're already in the middle of pasting
        if (pastingInProgress) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                // Only a clip with exactly as many digits as there are fields is pasted. For
                // example, "123456" passes, while "12345" and "12a456" are ignored.
                if (text != null && text.length() == otpField.length && text.toString().matches("\\d{" + otpField.length + "}")) {
                    handlePaste(text.toString());
                }
            }
        }
    }

    private String getOtp() {
        StringBuilder enterOTP = new StringBuilder();
        // Each field's trimmed text is appended in order, so an empty field just shortens the
        // result, which `validateCode` then rejects by length.
        for (EditText editText : otpField) enterOTP.append(editText.getText().toString().trim());
        return enterOTP.toString();
    }

    private void handlePaste(String text) {
        Logger.logString("OTPDialog", "handlePaste", "length: " + (text != null ? text.length() : 0));
        if (text == null || text.isEmpty()) return;

        // Text longer than six characters is cut to its first six, so "1234567" becomes "123456".
        if (text.length() > 6) {
            text = text.substring(0, 6);
        }

        try {
            // `parseInt` throws for non-numeric text, which lands in the catch. A string shorter
            // than the field count parses, but `charAt` then throws once `i` passes its end, also
            // landing in the catch after the earlier fields are filled.
            Integer.parseInt(text);
            pastingInProgress = true;

            for (int i = 0; i < otpField.length; i++) {
                // Each `setText` fires that field's TextWatcher with one character, which moves
                // focus on to the next field.
                otpField[i].setText(String.valueOf(text.charAt(i)));
            }

            otpField[otpField.length - 1].clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
            new Tooltip(activity, "Invalid OTP format detected", false, false);
            for (EditText editText : otpField) {
                editText.clearFocus();
            }
        }
    }

    private void hideSoftInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hiding the keyboard needs a window token from the focused view; with nothing
            // focused, nothing is hidden.
            View view = getCurrentFocus();
            if (view != null)
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initClickListener() {
        this.binding.close.setOnClickListener(view -> {
            if (isCloseClickable) {
                hideSoftInput();
                KGenHelper.viewClicked(view);
                KGenStatics.dismissDialog(this);
            }
        });
        this.binding.tvOTP.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            String otp = getOtp();
            // The typed OTP must be exactly six digits and the stored authCode exactly four, both
            // numeric, before code 3 is sent; otherwise a tooltip is shown.
            if (validateCode(otp, 6) && validateCode(this.authCode, 4)) {
                Message message = Message.obtain();
                message.what = 3;
                // Both codes are parsed as int, so leading zeros are dropped in the request:
                // "012345" is sent as 12345.
                message.obj = new OtpVerificationRequestBody(this.number, this.code, Integer.parseInt(this.authCode), Integer.parseInt(otp));
                Logger.logString("OTPDialog", "initClickListener", "OTP verification requested");
                this.listener.onEvent(message);
            } else
                new Tooltip(activity, "Code validation failed. Please enter valid code.", false, false);
        });
        this.binding.tvResendOtp.setOnClickListener(view -> {
            KGenHelper.viewClicked(view);
            if (NetworkMonitor.isInternetConnected(activity)) {
                // While offline, a tap shows a tooltip even during the countdown. While online,
                // code 8 is sent only after the timer has finished.
                if (isResendOtpClickable) {
                    Message message = Message.obtain();
                    message.what = 8;
                    listener.onEvent(message);
                }
            } else new Tooltip(activity, "Please check your connection", false, false);
        });
    }

    private void initListener() {
        this.binding.tvResendOtp.setText(Html.fromHtml(activity.getResources().getString(R.string.kgen_resend_otp), Html.FROM_HTML_MODE_LEGACY));
        // The field order here is the digit order that `getOtp`, the paste logic and focus
        // movement all rely on.
        otpField = new EditText[]{
                binding.etOtp1,
                binding.etOtp2,
                binding.etOtp3,
                binding.etOtp4,
                binding.etOtp5,
                binding.etOtp6
        };
        setUpOTPInputs();
    }

    private void moveToNextField(EditText currentField) {
        for (int i = 0; i < otpField.length; i++) {
            if (otpField[i] == currentField) {
                // From the last field, the editor action DONE is triggered instead of moving
                // focus.
                if (i < otpField.length - 1) {
                    otpField[i + 1].requestFocus();
                    otpField[i + 1].selectAll();
                } else {
                    otpField[i].onEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                break;
            }
        }
    }

    private void setUpOTPInputs() {
        for (int i = 0; i < otpField.length; i++) {
            final int currentIndex = i;

            // Set focus change listener to handle click and focus events
            otpField[i].setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus && !otpField[currentIndex].getText().toString().isEmpty()) {
                    // The selection is posted so that it runs after the current focus handling,
                    // letting the next keystroke replace the existing digit.
                    otpField[currentIndex].post(() -> otpField[currentIndex].selectAll());
                }
            });

            otpField[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Logger.logString("OTPDialog", "beforeTextChanged", "length: " + charSequence.length());
                }

                @Override
                public void onTextChanged(CharSequence otp, int i, int i1, int i2) {
                    Logger.logString("OTPDialog", "onTextChanged", "length: " + otp.length());
                    // Here `i` is where the change starts and `i2` is how many characters were
                    // inserted. One character moves focus on. Two characters with one just
                    // inserted means typing into a filled field, so only the new character is
                    // kept: "5" with 7 typed after it gives "57" with `i` = 1, the field becomes
                    // "7", and that `setText` moves focus on.
                    if (otp.length() == 1) {
                        moveToNextField(otpField[currentIndex]);
                    } else if (otp.length() == 2 && i2 == 1) {
                        otpField[currentIndex].setText(otp.subSequence(i, i + 1).toString());
                    } else {
                        // Any other length, including zero after a delete and multi-character
                        // pastes, goes to `handlePaste`, which returns at once on empty text.
                        handlePaste(otp.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Logger.logString("OTPDialog", "afterTextChanged", "length: " + editable.length());
                }
            });

            otpField[i].setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Delete in an empty field moves focus back and clears the previous field.
                    // Returning false lets the key event continue to the field.
                    if (otpField[currentIndex].getText().toString().isEmpty() && currentIndex > 0) {
                        otpField[currentIndex - 1].requestFocus();
                        otpField[currentIndex - 1].setText("");
                    }
                }
                return false;
            });
            otpField[i].setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Next from an empty field keeps focus on that field and consumes the action.
                    if (otpField[currentIndex].getText().toString().isEmpty()) {
                        otpField[currentIndex].requestFocus();
                        return true;
                    }
                }
                return false;
            });
        }
    }

    private void startTimer() {
        isResendOtpClickable = false;
        countDownTimer = new CountDownTimer(startTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick rewrites the resend text with the remaining time formatted by
                // `KGenStatics.getTimer`; `onFinish` restores the plain text and enables resend.
                binding.tvResendOtp.setText(Html.fromHtml(activity.getResources().getString(R.string.kgen_resend_otp_with_timer, KGenStatics.getTimer(millisUntilFinished)), Html.FROM_HTML_MODE_LEGACY));
            }

            @Override
            public void onFinish() {
                isResendOtpClickable = true;
                binding.tvResendOtp.setText(Html.fromHtml(activity.getResources().getString(R.string.kgen_resend_otp), Html.FROM_HTML_MODE_LEGACY));
            }
        }.start();
    }

    private boolean validateCode(String number, int digit) {
        try {
            Integer.parseInt(number);
            // The code must be numeric and exactly `digit` long. "1234" with `digit` 4 passes,
            // "123" fails on length, and null or "12ab" throws into the catch and gives false.
            return number.length() == digit;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void resetFields() {
        for (EditText editText : otpField) editText.setText("");
        // Clearing each field fires its watcher with empty text, which `handlePaste` ignores.
        // Focus then returns to the first field for a fresh entry.
        otpField[0].requestFocus();
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
        // Storing a new authCode restarts the countdown, so resend is locked again for 30 seconds.
        startTimer();
    }

    public void setCloseClickEnable(boolean value) {
        this.isCloseClickable = value;
    }

    public void setListener(String number, String code, String authCode, KGenEventListener listener) {
        this.listener = listener;
        this.number = number;
        this.code = code;
        this.authCode = authCode;
        // The message shows code followed directly by number, so code "44" and number "1234" give
        // "441234".
        this.binding.message.setText(this.activity.getString(R.string.kgen_otp_dialog_description, code.concat(number)));
    }
}
