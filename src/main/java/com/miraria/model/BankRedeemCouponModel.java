/*
 * Holds one redeemable coupon: its name, code, status text, an active flag and a redirect string.
 * All values are fixed at construction, and the object is passed between Android components as a
 * Parcelable.
 */
package com.miraria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankRedeemCouponModel implements Parcelable {
    public static final Creator<BankRedeemCouponModel> CREATOR = new Creator<BankRedeemCouponModel>() {
        @Override
        public BankRedeemCouponModel createFromParcel(Parcel in) {
            return new BankRedeemCouponModel(in);
        }

        @Override
        public BankRedeemCouponModel[] newArray(int size) {
            return new BankRedeemCouponModel[size];
        }
    };
    private final String couponName, couponCode;
    /**
     * Status is free text; nothing in this class interprets it or ties it to the active flag.
     */
    private final String couponStatus;
    private final boolean active;
    private final String redirect;

    public BankRedeemCouponModel(String couponName, String couponCode, String couponStatus, boolean active, String redirect) {
        this.couponName = couponName;
        this.couponCode = couponCode;
        this.couponStatus = couponStatus;
        this.active = active;
        this.redirect = redirect;
    }

    /**
     * Reads the three strings, the active byte, then redirect, in writeToParcel's order.
     * readString returns null where null was written, so absent values stay null after the round
     * trip.
     */
    protected BankRedeemCouponModel(Parcel in) {
        couponName = in.readString();
        couponCode = in.readString();
        couponStatus = in.readString();
        active = in.readByte() != 0;
        redirect = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getRedirect() {
        return redirect;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponName);
        dest.writeString(couponCode);
        dest.writeString(couponStatus);
        // The flag byte sits between the strings, so the read side must take a byte at exactly
        // this position before reading redirect.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(redirect);
    }
}
