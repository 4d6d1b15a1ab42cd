// Stand-in for the Facebook SDK (not served here): sign-in is always cancelled and no access token is ever current.
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    private AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    /** Nobody can sign in here, so there is never a current token. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static boolean isCurrentAccessTokenActive() {
        return false;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return true;
    }

    public boolean isDataAccessExpired() {
        return true;
    }
}
