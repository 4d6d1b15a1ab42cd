/*
 * Byte codes for popup button actions, so a button's action can be passed and compared as one
 * value. The codes run from 0 to 13 and each is distinct.
 */
package com.welritia.kgen.utilities;

public class PopupButtons {
    /**
     * Zero is the default value of a byte, so an unset byte reads as CLOSE_POPUP.
     */
    public static final byte CLOSE_POPUP = 0;
    public static final byte JOIN_TOURNAMENT = 1;
    public static final byte OPEN_MAIL = 2;
    public static final byte VERIFY_OTP = 3;
    public static final byte TR_WIN_WITH_REDEEM = 4;
    public static final byte TR_WIN_WITHOUT_REDEEM = 5;
    public static final byte TR_LOSS = 6;
    public static final byte REGISTER_NUMBER = 7;
    public static final byte RESEND_OTP = 8;
    public static final byte WITHDRAW = 9;
    public static final byte VERIFY_OTP_API = 10;
    public static final byte FESTIVAL_REDEEM = 11;
    /**
     * Distinct from FESTIVAL_REDEEM, so a check against one of them does not match the
     * other.
     */
    public static final byte FESTIVAL_DISMISS = 12;
    public static final byte JOIN_POPUP_DISMISS = 13;
}
