/*
 * Immutable request body carrying a phone number and country code for an OTP request; neither
 * value is checked or normalized here.
 */
package com.welritia.kgen.model;

public class OtpRequestBody {
    private final String phone_number;
    private final String countryCode;
    public OtpRequestBody(String phone_number, String countryCode) {
        this.phone_number = phone_number;
        this.countryCode= countryCode;
    }
    public String getCountryCode() {
        return countryCode;
    }
    public String getPhoneNumber() {
        return phone_number;
    }
}
