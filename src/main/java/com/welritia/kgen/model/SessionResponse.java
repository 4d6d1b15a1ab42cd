/*
 * Session and user profile reply decoded by Gson, with one field for each JSON key named in
 * @SerializedName. Every field carries @Expose, so it is read and written even when Gson is built
 * to skip unannotated fields. Gson fills the fields directly, while the getters and setters let
 * other code read or replace any value. Any key missing from the reply leaves its field null,
 * including the boxed numbers and flag.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionResponse {
    @SerializedName("session_id")
    @Expose
    private String sessionId;

    /**
     * Each annotation applies to the next declaration even across the blank line below, so this
     * key still maps to namespacedThirdPartyUserId.
     */
    @SerializedName("namespaced_third_party_user_id")
    @Expose

    private String namespacedThirdPartyUserId;

    /**
     * Access and refresh tokens are kept as opaque strings; nothing here parses them or checks
     * expiry.
     */
    @SerializedName("access_token")
    @Expose

    private String accessToken;

    /**
     * Date and time values such as date_joined and session_start_time stay strings, so any parsing
     * and its format are left to callers.
     */
    @SerializedName("date_joined")
    @Expose

    private String dateJoined;

    @SerializedName("playertag")
    @Expose
    private String playertag;

    /**
     * Level and rank are boxed Integer, so a missing key stays null instead of 0; unboxing
     * getLevel() or getRank() into an int then throws NullPointerException.
     */
    @SerializedName("level")
    @Expose
    private Integer level;

    /**
     * The reply carries both linked_phone and phonenumber as separate keys; each is decoded into
     * its own field with no link between them.
     */
    @SerializedName("linked_phone")
    @Expose
    private String linkedPhone;

    @SerializedName("location")
    @Expose
    private String location;

    @SerializedName("email")
    @Expose
    private String email;


    @SerializedName("third_party_client_name")
    @Expose
    private String thirdPartyClientName;

    /**
     * Login values such as fb_login and google_login are typed String, not Boolean, so a JSON
     * boolean arrives as its text form, e.g. "true".
     */
    @SerializedName("fb_login")
    @Expose
    private String fbLogin;

    /**
     * Screen sizes are strings too; Gson's string adapter also accepts a JSON number, so a width
     * of 1080 is stored as "1080".
     */
    @SerializedName("screen_width")
    @Expose
    private String screenWidth;

    @SerializedName("os_name")
    @Expose
    private String osName;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("google_login")
    @Expose
    private String googleLogin;

    @SerializedName("user_id")
    @Expose
    private String userId;

    /**
     * Boxed Boolean: an absent is_new_user gives null, which differs from false and throws
     * NullPointerException if unboxed.
     */
    @SerializedName("is_new_user")
    @Expose
    private Boolean isNewUser;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    /**
     * indigg_id and indigg_wallet_address are decoded separately from wallet_address below; no
     * field is derived from another.
     */
    @SerializedName("indigg_id")
    @Expose

    private String indiggId;

    @SerializedName("os_version")
    @Expose

    private String osVersion;

    @SerializedName("location_name")
    @Expose
    private String locationName;

    @SerializedName("indigg_wallet_address")
    @Expose
    private String indiggWalletAddress;

    /**
     * Third-party client id and name are stored independently of namespacedThirdPartyUserId, and
     * each may be null.
     */
    @SerializedName("third_party_client_id")
    @Expose
    private String thirdPartyClientId;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("device_model")
    @Expose
    private String deviceModel;

    @SerializedName("rank")
    @Expose
    private Integer rank;

    @SerializedName("screen_height")
    @Expose
    private String screenHeight;

    @SerializedName("session_start_time")
    @Expose
    private String sessionStartTime;

    @SerializedName("device_id")
    @Expose
    private String deviceId;

    @SerializedName("browser_name")
    @Expose
    private String browserName;

    @SerializedName("wallet_address")
    @Expose
    private String walletAddress;

    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;

    @SerializedName("name")
    @Expose
    private String name;


    /**
     * Getters return stored values unchanged, with no defaults substituted, so callers must handle
     * null for any key the reply omitted.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrowserName() {
        return browserName;
    }

    public String getDateJoined() {
        return dateJoined;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getEmail() {
        return email;
    }

    public String getFbLogin() {
        return fbLogin;
    }

    public String getGoogleLogin() {
        return googleLogin;
    }

    public String getIndiggId() {
        return indiggId;
    }

    public String getIndiggWalletAddress() {
        return indiggWalletAddress;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLinkedPhone() {
        return linkedPhone;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getName() {
        return name;
    }

    public String getNamespacedThirdPartyUserId() {
        return namespacedThirdPartyUserId;
    }

    /**
     * Accessors for isNewUser drop the is prefix and are named getNewUser and setNewUser; renaming
     * them does not affect the JSON key is_new_user.
     */
    public Boolean getNewUser() {
        return isNewUser;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getPlayertag() {
        return playertag;
    }

    public Integer getRank() {
        return rank;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public String getThirdPartyClientId() {
        return thirdPartyClientId;
    }

    public String getThirdPartyClientName() {
        return thirdPartyClientName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWalletAddress() {
        return walletAddress;
    }


    /**
     * Setters replace one value without touching the others, letting code build or patch a
     * response; Gson itself does not call them when decoding.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrowserName(String browserName) {
        this.browserName = browserName;
    }

    public void setDateJoined(String dateJoined) {
        this.dateJoined = dateJoined;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFbLogin(String fbLogin) {
        this.fbLogin = fbLogin;
    }

    public void setGoogleLogin(String googleLogin) {
        this.googleLogin = googleLogin;
    }

    public void setIndiggId(String indiggId) {
        this.indiggId = indiggId;
    }

    public void setIndiggWalletAddress(String indiggWalletAddress) {
        this.indiggWalletAddress = indiggWalletAddress;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLinkedPhone(String linkedPhone) {
        this.linkedPhone = linkedPhone;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamespacedThirdPartyUserId(String namespacedThirdPartyUserId) {
        this.namespacedThirdPartyUserId = namespacedThirdPartyUserId;
    }

    /**
     * Passing null clears the flag back to the unknown state, distinct from false.
     */
    public void setNewUser(Boolean newUser) {
        isNewUser = newUser;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setPlayertag(String playertag) {
        this.playertag = playertag;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setThirdPartyClientId(String thirdPartyClientId) {
        this.thirdPartyClientId = thirdPartyClientId;
    }

    public void setThirdPartyClientName(String thirdPartyClientName) {
        this.thirdPartyClientName = thirdPartyClientName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }


}
