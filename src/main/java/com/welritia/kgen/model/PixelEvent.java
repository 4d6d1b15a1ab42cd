/*
 * Four event kinds: tournament join, redeem, and OTP request and verification.
 */
package com.welritia.kgen.model;

public enum PixelEvent {
    JOIN_TOURNAMENT,
    REDEEM,
    GET_OTP,
    VERIFY_OTP
}
