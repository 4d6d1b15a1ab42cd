/*
 * Immutable body for verifying an OTP, pairing the phone number and country code with the code
 * entered and its auth code.
 */
package com.welritia.kgen.model;

public class OtpVerificationRequestBody {
    private final String phone_number;
    private final String countryCode;
    private final int otp;
    private final int authCode;

    /**
     * Takes authCode before otp, unlike the field order; both are int, so swapped arguments still
     * compile.
     */
    public OtpVerificationRequestBody(String phone_number, String countryCode, int authCode, int otp) {
        this.phone_number = phone_number;
        this.countryCode= countryCode;
        this.authCode= authCode;
        this.otp = otp;

    }

    public int getAuthCode() {
        return authCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getOtp() {
        return otp;
    }

    public String getPhoneNumber() {
        return phone_number;
    }
}
