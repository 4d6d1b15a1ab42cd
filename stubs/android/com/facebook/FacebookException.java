// Stand-in for the Facebook SDK (not served here): sign-in is always cancelled and no access token is ever current.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }

    public FacebookException(String message, Throwable cause) {
        super(message, cause);
    }

    public FacebookException(Throwable cause) {
        super(cause);
    }
}
