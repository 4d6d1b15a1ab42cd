/*
 * Android ViewModel that sends wallet, linked-number, OTP, withdrawal and redirect requests to a
 * KGenRepository and gives each result to observers through its own LiveData field. Each request
 * method passes an anonymous callback, and that callback writes the outcome into the matching
 * field. Most results are a one-entry map keyed by ApiResult, so observers get the outcome and
 * payload in a single value. Several error paths also publish the error text to errorMessage as an
 * Event. clearData and clearError reset these fields between screens or steps. Every callback
 * except the linked-number one uses setValue, which LiveData only allows on the main thread, so
 * the repository must deliver those callbacks there.
 */
package com.welritia.kgen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welritia.kgen.model.ApiResult;
import com.welritia.kgen.model.LinkedMobileNumberResponse;
import com.welritia.kgen.model.OtpRequestBody;
import com.welritia.kgen.model.OtpRequestResponse;
import com.welritia.kgen.model.OtpVerificationRequestBody;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.repository.KGenRepository;
import com.welritia.kgen.model.KGenConfig.Event;
import com.welritia.kgen.utilities.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class KGenRegistrationViewModel extends ViewModel {

    private final MutableLiveData<WalletBalanceResponse> walletBalance = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, LinkedMobileNumberResponse>> linkedMobileResponse = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, OtpRequestResponse>> otpResponse = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, String>> withdrawalResponse = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, String>> otpVerificationResponse = new MutableLiveData<>();
    private final MutableLiveData<String> redirectUriResponse = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> eventDropResponse = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    /**
     * Built by the no-argument constructor, so each ViewModel instance owns its own repository.
     */
    private final KGenRepository kGenRepository;

    public KGenRegistrationViewModel() {
        kGenRepository = new KGenRepository();
    }

    /**
     * Only the values 15, 16, 9 and 10 clear anything. For example, 16 clears otpResponse,
     * otpVerificationResponse and withdrawalResponse but leaves linkedMobileResponse, and 10
     * clears only withdrawalResponse. The null checks mean a field that is already null is not set
     * again, so its observers are not called.
     */
    public void clearData(byte flag) {
        // Cases fall through: each flag also clears everything the following cases clear.
        switch (flag) {
            case 15:
                if (linkedMobileResponse.getValue() != null) {
                    linkedMobileResponse.setValue(null);
                }
            case 16:
                if (otpResponse.getValue() != null) {
                    otpResponse.setValue(null);
                }
            case 9:
                if (otpVerificationResponse.getValue() != null) {
                    otpVerificationResponse.setValue(null);
                }
            case 10:
                if (withdrawalResponse.getValue() != null) {
                    withdrawalResponse.setValue(null);
                }
                break;
        }
    }

    /**
     * Observers of errorMessage receive null here and must tolerate it.
     */
    public void clearError() {
        errorMessage.setValue(null);
    }

    public void fetchLinkedMobileNumber(String accountId) {
        // One map is created per call and captured by both callback methods; postValue lets either
        // method run off the main thread.
        final Map<ApiResult, LinkedMobileNumberResponse> responseMap = new HashMap<>();
        kGenRepository.getLinkedMobileNumber(accountId, new KGenRepository.LinkedMobileCallback() {
            @Override
            public void onError(String error) {
                Logger.logString("KGenRegistrationViewModel", "onError", error);
                responseMap.put(ApiResult.SUCCESS, null);
                linkedMobileResponse.postValue(responseMap);
            }

            @Override
            public void onSuccess(LinkedMobileNumberResponse response) {
                // The Gson call is inside try so a serialization failure only changes the log line
                // and the response is still posted below.
                try {
                    Logger.logString("KGenRegistrationViewModel", "onSuccess", new Gson().toJson(response));
                } catch (Exception e) {
                    Logger.logString("KGenRegistrationViewModel", "onSuccess","is null? " + (response == null));
                }
                // Post the successful API response
                responseMap.put(ApiResult.SUCCESS, response);
                linkedMobileResponse.postValue(responseMap);
            }
        });
    }

    public void fetchWalletBalance(String accountId) {
        kGenRepository.getWalletBalance(accountId, new KGenRepository.WalletBalanceCallback() {
            @Override
            public void onError(String error) {
                // On failure walletBalance keeps its previous value; only errorMessage changes.
                errorMessage.setValue(new Event<>(error));
            }

            @Override
            public void onSuccess(WalletBalanceResponse response) {
                walletBalance.setValue(response);
            }
        });
    }

    public void generateRedirectUri(String accountId, String destination) {
        kGenRepository.generateRedirectUri(accountId, destination, new KGenRepository.SingleMessageCallback() {
            @Override
            public void onError(String error) {
                // The URI is cleared before the error is published, so observers never act on an
                // earlier URI after a failed request.
                redirectUriResponse.setValue(null);
                errorMessage.setValue(new Event<>(error));
            }

            @Override
            public void onSuccess(String response) {
                redirectUriResponse.setValue(response);
            }
        });
    }

    /**
     * The return type is raw LiveData, so callers must cast the Event themselves.
     */
    public LiveData getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getEventDropResponse() {
        return eventDropResponse;
    }

    /**
     * Returned as MutableLiveData, so callers can also write this field directly.
     */
    public MutableLiveData<Map<ApiResult, LinkedMobileNumberResponse>> getLinkedMobileResponse() {
        return linkedMobileResponse;
    }

    public LiveData<Map<ApiResult, OtpRequestResponse>> getOtpResponse() {
        return otpResponse;
    }

    public MutableLiveData<Map<ApiResult, String>> getOtpVerificationResponse() {
        return otpVerificationResponse;
    }

    public LiveData<String> getRedirectUriResponse() {
        return redirectUriResponse;
    }

    public LiveData getWalletBalance() {
        return walletBalance;
    }

    public MutableLiveData<Map<ApiResult, String>> getWithdrawalResponse() {
        return withdrawalResponse;
    }

    public void requestOtp(String accountId, OtpRequestBody otpRequestBody) {
        // Captured by both callback methods; a new map is created for each requestOtp call.
        final Map<ApiResult, OtpRequestResponse> responseMap = new HashMap<>();
        kGenRepository.requestOtp(accountId, otpRequestBody, new KGenRepository.OtpRequestCallback() {
            @Override
            public void onError(String error) {
                Logger.logString("KGenRegistrationViewModel", "onError", error);
                // The failure entry carries a null payload; the error text goes to errorMessage
                // instead.
                responseMap.put(ApiResult.FAILED, null);
                otpResponse.setValue(responseMap);
                errorMessage.setValue(new Event<>(error));
            }

            @Override
            public void onSuccess(OtpRequestResponse response) {
                Logger.logString("KGenRegistrationViewModel", "onSuccess", new Gson().toJson(response));
                // Post the successful API response
                responseMap.put(ApiResult.SUCCESS, response);
                otpResponse.setValue(responseMap);
            }
        });
    }

    public void resendOtp(String accountId, OtpRequestBody otpRequestBody) {
        // Shares otpResponse with requestOtp, so one observer handles both first sends and
        // resends.
        kGenRepository.resendOtp(accountId, otpRequestBody, new KGenRepository.OtpRequestCallback() {
            @Override
            public void onError(String error) {
                // A new map is built inside each callback method here, unlike requestOtp, which
                // builds its map before the repository call.
                Map<ApiResult, OtpRequestResponse> responseMap = new HashMap<>();
                responseMap.put(ApiResult.FAILED, null);
                otpResponse.setValue(responseMap);
                errorMessage.setValue(new Event<>(error));
            }

            @Override
            public void onSuccess(OtpRequestResponse response) {
                Map<ApiResult, OtpRequestResponse> responseMap = new HashMap<>();
                responseMap.put(ApiResult.SUCCESS, response);
                otpResponse.setValue(responseMap);
            }
        });
    }

    /**
     * Publishes only to otpVerificationResponse; unlike the other OTP methods, errorMessage is
     * never touched here.
     */
    public void verifyOtp(String accountId, OtpVerificationRequestBody otpverificationrequestbody) {
        kGenRepository.verifyOtp(accountId, otpverificationrequestbody, new KGenRepository.SingleMessageCallback() {
            @Override
            public void onError(String error) {
                Map<ApiResult, String> responseMap = new HashMap<>();
                // The error text becomes the FAILED entry's value, so observers read the reason
                // from the map itself.
                responseMap.put(ApiResult.FAILED, error);
                otpVerificationResponse.setValue(responseMap);
            }

            @Override
            public void onSuccess(String response) {
                Map<ApiResult, String> responseMap = new HashMap<>();
                responseMap.put(ApiResult.SUCCESS, response);
                otpVerificationResponse.setValue(responseMap);
            }
        });
    }

    public void withdrawFromWallet(String accountId) {
        kGenRepository.withdrawFromWallet(accountId, new KGenRepository.SingleMessageCallback() {
            @Override
            public void onError(String error) {
                Map<ApiResult, String> responseMap = new HashMap<>();
                // The error text is stored in the map and also sent to errorMessage, so both the
                // withdrawal observer and a general error observer see it.
                responseMap.put(ApiResult.FAILED, error);
                withdrawalResponse.setValue(responseMap);
                errorMessage.setValue(new Event<>(error));
            }

            @Override
            public void onSuccess(String response) {
                // The SUCCESS entry holds the repository's message string unchanged.
                Map<ApiResult, String> responseMap = new HashMap<>();
                responseMap.put(ApiResult.SUCCESS, response);
                withdrawalResponse.setValue(responseMap);
            }
        });
    }
}
