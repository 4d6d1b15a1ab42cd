/*
 * Response of getLinkedMobileNumber, holding the linked phone and several account identifiers and
 * wallet addresses; it has only getters, so only deserialization fills it.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

public class LinkedMobileNumberResponse {
    @SerializedName("linked_phone")
    private String linkedPhone;

    /**
     * The key does not match the field name; renaming the Java field leaves the mapping unchanged,
     * while editing the annotation value changes it.
     */
    @SerializedName("indigg_id")
    private String kgenID;

    @SerializedName("wallet_address")
    private String walletAddress;

    @SerializedName("indigg_wallet_address")
    private String indiggWalletAddress;

    @SerializedName("namespaced_third_party_user_id")
    private String nameSpacedThirdPartyUserID;

    /**
     * This key is camelCase userId while the other keys here are snake_case.
     */
    @SerializedName("userId")
    private String userID;

    public String getIndiggWalletAddress() {
        return indiggWalletAddress;
    }

    public String getKgenID() {
        return kgenID;
    }

    public String getLinkedPhone() {
        return linkedPhone;
    }

    public String getNameSpacedThirdPartyUserID() {
        return nameSpacedThirdPartyUserID;
    }

    public String getUserID() {
        return userID;
    }

    public String getWalletAddress() {
        return walletAddress;
    }
}
