/*
 * Drives a phone-linking and wallet-withdrawal flow through a chain of dialogs on one activity,
 * ending with a redirect URI handed to the caller's listener. startRegistrationProcess stores the
 * session. It then jumps to withdrawal or to link generation when a store URL is already saved;
 * otherwise it asks the server whether the account has a linked phone. Without one, the user
 * enters a number, receives an OTP and verifies it, after which the wallet withdrawal runs and a
 * redirect URI is generated and saved in KGenHelper. Each server call attaches a one-shot observer
 * to a LiveData of the shared view model and then fires the request, with results arriving as maps
 * keyed by ApiResult.
 */
package com.welritia.kgen;

import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welritia.kgen.interfaces.KGenRegistrationResponseListener;
import com.welritia.kgen.interfaces.KGenSingleMessageListener;
import com.welritia.kgen.model.ApiResult;
import com.welritia.kgen.model.LinkedMobileNumberResponse;
import com.welritia.kgen.model.OtpRequestBody;
import com.welritia.kgen.model.OtpRequestResponse;
import com.welritia.kgen.model.OtpVerificationRequestBody;
import com.welritia.kgen.model.PixelEvent;
import com.welritia.kgen.model.SessionResponse;
import com.welritia.kgen.repository.KGenRepository;
import com.welritia.kgen.screen.dialog.CustomLoaderDialog;
import com.welritia.kgen.screen.dialog.OTPDialog;
import com.welritia.kgen.screen.dialog.RegisterMobileNumDialog;
import com.welritia.kgen.screen.dialog.VerifyOtpDialog;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Logger;
import com.welritia.kgen.utilities.NetworkMonitor;
import com.welritia.kgen.utilities.Tooltip;
import com.welritia.kgen.viewmodel.KGenRegistrationViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KGenRegistrationHelper {
    private final AppCompatActivity activity;
    /**
     * Set only by startRegistrationProcess; each public request method reads its access token and
     * returns without any callback while it is null.
     */
    private SessionResponse sessionResponse;
    private final KGenRegistrationViewModel viewModel;
    /**
     * One loader shared by every step; showLoader and hideLoader start and stop it, and getOtp
     * also starts it on its own.
     */
    private final CustomLoaderDialog customLoader;

    private final KGenHelper kGenHelper;

    public KGenRegistrationHelper(AppCompatActivity activity) {
        this.activity = activity;
        // ViewModelProvider scopes the view model to the activity, so helpers built on the same
        // activity share one instance and its LiveData, and removeObservers(activity) on it drops
        // every observer bound to that activity.
        this.viewModel = new ViewModelProvider(activity).get(KGenRegistrationViewModel.class);
        this.customLoader = new CustomLoaderDialog(activity);
        customLoader.initialize("Loading, please wait...");
        this.kGenHelper = KGenHelper.getInstance(activity);
    }

    /**
     * Appends a length to the list for a code, creating the list on first use: adding ("91", 10)
     * then ("91", 11) leaves [10, 11] under "91".
     */
    private void addNumberLength(Map<String, List<Integer>> map, String code, int length) {
        map.computeIfAbsent(code, k -> new ArrayList<>()).add(length);
    }

    /**
     * Last step of the chain. A non-null URI is saved through KGenHelper, so the next
     * startRegistrationProcess skips the linked-phone lookup. The caller's onSuccess fires, and
     * the dialog closes, only when the dialog's link timer calls back. A null URI stops the loader
     * and fails the listener.
     */
    private void generateRedirectLink(VerifyOtpDialog dialog, KGenRegistrationResponseListener listener) {
        dialog.setCloseClickEnable(false);
        dialog.setText((byte) 2);
        generateRedirectUri(activity, message -> {
            dialog.setCloseClickEnable(true);
            if (message != null) {
                String redirectUri = message.toString();
                kGenHelper.setKStoreUrl(redirectUri);
                dialog.startOpeningLinkTimer(message1 -> {
                    listener.onSuccess(redirectUri);
                    dialog.dismiss();
                });
            } else {
                hideLoader();
                listener.onFailure("Something went wrong, please try again!");
            }
        });
    }

    private void hideLoader() {
        customLoader.stop();
    }

    private void showLoader() {
        customLoader.start();
    }

    /**
     * The dialog sends one of two messages: what == 8 asks for a resend, and any other carries an
     * OtpVerificationRequestBody in obj to verify. While offline, both are dropped with a tooltip.
     */
    private void showOtpDialog(OtpRequestBody requestBody, OtpRequestResponse otpResponse, KGenRegistrationResponseListener listener) {
        OTPDialog otpDialog = new OTPDialog(activity, R.style.Theme_Transparent);
        otpDialog.setListener(requestBody.getPhoneNumber(), requestBody.getCountryCode(), otpResponse.getAuthCode(), message -> {
            if (!NetworkMonitor.isInternetConnected(activity)) {
                showTooltip("Please check your connection");
                return;
            }
            if (message.what == 8) { //resend otp
                // The return keeps a resend from also being treated as a verification.
                resendOtpRequest(requestBody, otpDialog);
                return;
            }
            kGenHelper.trackPixelEvent(PixelEvent.VERIFY_OTP, "Verify_OTP", 0);
            showVerifyOtpDialog((OtpVerificationRequestBody) message.obj, otpDialog, false, false, listener);
        });

        KGenStatics.showDialog(activity, otpDialog, R.style.Theme_Transparent);
    }

    /**
     * Collects a phone number whose message obj is the OtpRequestBody sent to getOtp. The dialog
     * is dismissed and the OTP dialog opened only on a non-null response; on error it stays open
     * with close re-enabled, so the user can edit and retry.
     */
    private void showRegisterMobileDialog(KGenRegistrationResponseListener listener) {
        RegisterMobileNumDialog registerMobileNumDialog = new RegisterMobileNumDialog(activity, R.style.Theme_Transparent);
        registerMobileNumDialog.setListener(message -> {
            showLoader();
            registerMobileNumDialog.setCloseClickEnable(false);
            kGenHelper.trackPixelEvent(PixelEvent.GET_OTP, "Get_OTP", 0);
            getOtp(activity, (OtpRequestBody) message.obj, new KGenRepository.OtpRequestCallback() {
                @Override
                public void onError(String error) {
                    registerMobileNumDialog.setCloseClickEnable(true);
                    hideLoader();
                    new Tooltip(activity, error, false, false);
                }

                @Override
                public void onSuccess(OtpRequestResponse otpResponse) {
                    hideLoader();
                    if (otpResponse != null) {
                        registerMobileNumDialog.setCloseClickEnable(true);
                        registerMobileNumDialog.dismiss();
                        // The same request body is passed on so a resend can reuse its phone
                        // number and country code.
                        showOtpDialog((OtpRequestBody) message.obj, otpResponse, listener);
                    } else {
                        new Tooltip(activity, "Something went wrong. Please try again.", false, false);
                    }
                }
            });
        });
        KGenStatics.showDialog(activity, registerMobileNumDialog, R.style.Theme_Transparent);
    }

    private void showTooltip(String message) {
        new Tooltip(activity, message, false, false);
    }

    /**
     * Shows the progress dialog first, then runs the request chain inside it; generateOtpClicked
     * only adds a tracking event once the chain has been started.
     */
    private void showVerifyOtpDialog(OtpVerificationRequestBody requestBody, OTPDialog otpDialog, boolean generateOtpClicked, boolean generateLink, KGenRegistrationResponseListener listener) {
        VerifyOtpDialog verifyOtpDialog = new VerifyOtpDialog(activity, R.style.Theme_Transparent);
        KGenStatics.showDialog(activity, verifyOtpDialog, R.style.Theme_Transparent);
        verifyOtpAndWithdraw(requestBody, verifyOtpDialog, otpDialog, generateLink, listener);
        if (generateOtpClicked)
            kGenHelper.trackPixelEvent(PixelEvent.VERIFY_OTP, "Verify_OTP", 0);
    }

    /**
     * With a request body, the OTP is verified first and withdrawal runs only on success. A null
     * body means no verification is needed, so it goes straight to withdrawal, or straight to the
     * link when generateLink is set.
     */
    private void verifyOtpAndWithdraw(OtpVerificationRequestBody requestBody, VerifyOtpDialog dialog, OTPDialog otpDialog, boolean generateLink, KGenRegistrationResponseListener listener) {
        dialog.setCloseClickEnable(false);

        if (requestBody != null) {
            dialog.setText((byte) 0);
            callVerifyOtpApi(activity, requestBody, message -> {
                dialog.setCloseClickEnable(true);
                if (message != null) {
                    if (otpDialog != null)
                        KGenStatics.dismissDialog(otpDialog);
                    performWalletWithdrawal(dialog, listener);
                } else {
                    // On verification failure the progress dialog closes, and the OTP dialog,
                    // which is still open, is cleared for another attempt.
                    if (otpDialog != null) otpDialog.resetFields();
                    KGenStatics.dismissDialog(dialog);
                }
            });
        } else {
            dialog.setCloseClickEnable(true);
            if (generateLink)
                generateRedirectLink(dialog, listener);
            else
                performWalletWithdrawal(dialog, listener);
        }
    }

    /**
     * Asks whether the session's account already has a linked phone. A non-empty number skips to
     * withdrawal, an empty or missing one opens number registration, and a result without SUCCESS
     * fails the listener.
     */
    private void observeLinkedMobileResponse(KGenRegistrationResponseListener listener) {
        showLoader();
        viewModel.getLinkedMobileResponse().removeObservers(activity);
        viewModel.clearData((byte) 15);
        viewModel.getLinkedMobileResponse().observe(activity, response -> {
            // The loader is stopped on every emission, including a null one. A null is skipped
            // without detaching, so the real response can still arrive.
            hideLoader();

            if (response == null) {
                return;
            }

            viewModel.getLinkedMobileResponse().removeObservers(activity);

            Map<Enum, Object> map = (Map<Enum, Object>) (Map) response;
            if (map.containsKey(ApiResult.SUCCESS)) {
                LinkedMobileNumberResponse linkedMobileNumberResponse = (LinkedMobileNumberResponse) map.get(ApiResult.SUCCESS);
                if (linkedMobileNumberResponse != null && linkedMobileNumberResponse.getLinkedPhone() != null && !linkedMobileNumberResponse.getLinkedPhone().isEmpty()) {
                    showVerifyOtpDialog(null, null, false, false, listener);
                } else {
                    showRegisterMobileDialog(listener);
                }
            } else {
                listener.onFailure("Something went wrong, please try again!");
            }
        });

        // Relies on sessionResponse having been set by startRegistrationProcess; the request is
        // fired only after the observer is attached.
        viewModel.fetchLinkedMobileNumber(sessionResponse.getAccessToken());
    }

    /**
     * The withdrawal reply is a string. One starting with "Error :: " is a failure whose text goes
     * to the listener, any other non-null value continues to link generation, and null is a
     * generic failure.
     */
    private void performWalletWithdrawal(VerifyOtpDialog dialog, KGenRegistrationResponseListener listener) {
        dialog.setCloseClickEnable(false);
        dialog.setText((byte) 1);
        withdrawFromWallet(activity, message -> {
            dialog.setCloseClickEnable(true);
            if (message != null) {
                String responseMessage = message.toString();
                if (responseMessage.startsWith("Error :: ")) {
                    dialog.dismiss();
                    hideLoader();
                    try {
                        // Splitting "Error :: Low balance" on "::" gives ["Error ", " Low
                        // balance"], so index 1 carries the text, leading space included.
                        String[] errorMessageList = responseMessage.split("::");
                        if (errorMessageList.length > 0) {
                            listener.onFailure(errorMessageList[1]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    generateRedirectLink(dialog, listener);
                }
            } else {
                dialog.dismiss();
                hideLoader();
                listener.onFailure("Something went wrong, please try again!");
            }
        });
    }

    /**
     * Resends to the same number. The fields are cleared whatever the outcome, and the auth code
     * is replaced only when a new one arrives, so on failure the earlier code stays in the dialog.
     */
    private void resendOtpRequest(OtpRequestBody requestBody, OTPDialog otpDialog) {
        showLoader();
        otpDialog.setCloseClickEnable(false);
        resendOtp(activity, new OtpRequestBody(requestBody.getPhoneNumber(), requestBody.getCountryCode()), message -> {
            hideLoader();
            otpDialog.resetFields();
            otpDialog.setCloseClickEnable(true);
            if (message != null)
                otpDialog.setAuthCode(message.toString());
        });
    }

    /**
     * Passes the SUCCESS string to the listener, or null after showing any FAILED text as a
     * tooltip. If the activity is finishing or destroyed, or no session is set, it returns without
     * calling the listener.
     */
    public void callVerifyOtpApi(AppCompatActivity activity, OtpVerificationRequestBody requestBody, KGenSingleMessageListener whichBtnClickListener) {

        if (activity.isDestroyed() || activity.isFinishing() || sessionResponse == null)
            return;

        String authToken = sessionResponse.getAccessToken();

        viewModel.getOtpVerificationResponse().removeObservers(activity);
        viewModel.clearData((byte) 9);
        // Removing earlier observers first leaves one callback for this request; a null value is
        // skipped without detaching, so the later response is still delivered.
        viewModel.getOtpVerificationResponse().observe(activity, response -> {
            Map<Enum, Object> map = (Map<Enum, Object>) (Map) response;

            if (map == null) {
                return;
            }

            viewModel.getOtpVerificationResponse().removeObservers(activity);

            if (map.containsKey(ApiResult.SUCCESS)) {
                whichBtnClickListener.message((String) map.get(ApiResult.SUCCESS));
            } else {
                String errorMsg = (String) map.get(ApiResult.FAILED);
                if (errorMsg != null) {
                    new Tooltip(activity, errorMsg, false, false);
                }
                whichBtnClickListener.message(null);
            }
        });

        Logger.logString("KGenRegistrationHelper", "callVerifyOtpApi", new Gson().toJson(requestBody));
        viewModel.verifyOtp(authToken, requestBody);
    }

    /**
     * The listener receives the URI string, or null. Unlike the other calls, it does not clear
     * earlier data before observing: the earlier URI a new observer is handed at once is skipped.
     */
    public void generateRedirectUri(AppCompatActivity activity, KGenSingleMessageListener whichBtnClickListener) {
        if (activity.isDestroyed() || activity.isFinishing() || sessionResponse == null)
            return;

        String authToken = sessionResponse.getAccessToken();

        viewModel.getRedirectUriResponse().removeObservers(activity);
        // The flag is a one-element array because a lambda can capture only effectively final
        // locals. It is still false while observe() runs, so any value LiveData delivers during
        // that call is ignored.
        boolean[] requested = {false};
        viewModel.getRedirectUriResponse().observe(activity, response -> {
            if (!requested[0])
                return;
            whichBtnClickListener.message((String) response);

            // Detaching after the first value that follows the request keeps later emissions from
            // firing the listener again.
            viewModel.getRedirectUriResponse().removeObservers(activity);
        });

        requested[0] = true;
        // The store URL comes from the KGenHelper config, not from the session.
        viewModel.generateRedirectUri(authToken, KGenHelper.getInstance(activity).getkGenConfig().getStoreUrl());
    }

    /**
     * Unlike the other requests, a failure keeps the observer attached, so later emissions still
     * reach onError or onSuccess; only a non-null SUCCESS value detaches it.
     */
    public void getOtp(AppCompatActivity activity, OtpRequestBody requestBody, KGenRepository.OtpRequestCallback whichBtnClickListener) {
        if (activity.isDestroyed() || activity.isFinishing() || sessionResponse == null)
            return;

        String authToken = sessionResponse.getAccessToken();

        viewModel.getOtpResponse().removeObservers(activity);
        viewModel.clearData((byte) 16);
        viewModel.getOtpResponse().observe(activity, response -> {
            Map<Enum, Object> map = (Map<Enum, Object>) (Map) response;
            Logger.logString("KGenHelper1234_KGenRepository", "getOtp obs", "data " + map);
            if (map == null) {
                return;
            }

            if (map.containsKey(ApiResult.SUCCESS) && map.get(ApiResult.SUCCESS) != null) {
                whichBtnClickListener.onSuccess((OtpRequestResponse) map.get(ApiResult.SUCCESS));
                viewModel.getOtpResponse().removeObservers(activity);
            } else {
                whichBtnClickListener.onError("Unexpected Error occurred. Please try again!");
            }
        });

        // Starts the loader here as well; the callers stop it from their callbacks.
        customLoader.start();
        viewModel.requestOtp(authToken, requestBody);
    }

    /**
     * Shares the OTP LiveData with getOtp, so its removeObservers call also detaches a getOtp
     * observer that is still attached.
     */
    public void resendOtp(AppCompatActivity activity, OtpRequestBody requestBody, KGenSingleMessageListener whichBtnClickListener) {
        if (activity.isDestroyed() || activity.isFinishing() || sessionResponse == null)
            return;

        String authToken = sessionResponse.getAccessToken();

        viewModel.getOtpResponse().removeObservers(activity);
        viewModel.clearData((byte) 16);
        viewModel.getOtpResponse().observe(activity, response -> {
            Map<Enum, Object> map = (Map<Enum, Object>) (Map) response;
            Logger.logString("KGenHelper1234_KGenRepository", "resendOtp", "data " + map);

            if (map == null) {
                return;
            }

            viewModel.getOtpResponse().removeObservers(activity);

            // On success the listener gets the new auth code. On failure it gets null, so the
            // caller can hide its loader.
            if (map.containsKey(ApiResult.SUCCESS)) {
                whichBtnClickListener.message(((OtpRequestResponse) map.get(ApiResult.SUCCESS)).getAuthCode());
            } else {
                whichBtnClickListener.message(null);
            }
        });

        viewModel.resendOtp(authToken, requestBody);
    }

    /**
     * A non-empty store URL means an earlier run reached generateRedirectLink. In that case
     * isCalledFromChallengePage true regenerates the link directly, and false withdraws first.
     * Without a URL, the linked-phone lookup decides the path. A null session only shows a
     * tooltip, and the listener is not called.
     */
    public void startRegistrationProcess(SessionResponse sessionResponse, boolean isCalledFromChallengePage, KGenRegistrationResponseListener registrationResponseListener) {
        if (sessionResponse != null) {
            this.sessionResponse = sessionResponse;
            if (kGenHelper.getKStoreUrl().isEmpty()) {
                observeLinkedMobileResponse(registrationResponseListener);
            } else {
                showVerifyOtpDialog(null, null, false, isCalledFromChallengePage, registrationResponseListener);
            }
        } else {
            showTooltip("Something went wrong. Please try again later.");
        }
    }

    /**
     * Passes the SUCCESS string, or the FAILED string, which may be null, to the listener.
     * performWalletWithdrawal reads the value by its "Error :: " prefix and treats null as a
     * failure.
     */
    public void withdrawFromWallet(AppCompatActivity activity, KGenSingleMessageListener messageListener) {

        if (activity.isDestroyed() || activity.isFinishing() || sessionResponse == null)
            return;

        String authToken = sessionResponse.getAccessToken();

        viewModel.getWithdrawalResponse().removeObservers(activity);
        viewModel.clearData((byte) 10);
        viewModel.getWithdrawalResponse().observe(activity, response -> {
            Map<Enum, Object> map = (Map<Enum, Object>) (Map) response;

            if (map == null) {
                return;
            }

            viewModel.getWithdrawalResponse().removeObservers(activity);

            if (map.containsKey(ApiResult.SUCCESS)) {
                messageListener.message((String) map.get(ApiResult.SUCCESS));
            } else {
                String errorMsg = (String) map.get(ApiResult.FAILED);
                messageListener.message(errorMsg);
            }
        });

        viewModel.withdrawFromWallet(authToken);
    }

}
