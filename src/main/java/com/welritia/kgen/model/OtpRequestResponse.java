/*
 * Reply to an OTP request, decoded by Gson; an absent authCode stays null and an absent isNewUser
 * reads false.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

public class OtpRequestResponse {
    @SerializedName("authCode")
    private String authCode;

    @SerializedName("isNewUser")
    private boolean isNewUser;

    public String getAuthCode() {
        return authCode;
    }


    public boolean isNewUser() {
        return isNewUser;
    }
}
