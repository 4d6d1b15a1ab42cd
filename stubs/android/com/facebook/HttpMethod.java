// Stand-in for the Facebook SDK (not served here): sign-in is always cancelled and no access token is ever current.
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
