/*
 * Holds one buddy entry for a list: an id, name and image, plus an active flag that is the only
 * value that can change. It travels between Android components as a Parcelable.
 */
package com.miraria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankBuddyListModel implements Parcelable {
    public static final Creator<BankBuddyListModel> CREATOR = new Creator<BankBuddyListModel>() {
        @Override
        public BankBuddyListModel createFromParcel(Parcel in) {
            return new BankBuddyListModel(in);
        }

        @Override
        public BankBuddyListModel[] newArray(int size) {
            return new BankBuddyListModel[size];
        }
    };
    private final String buddyImage, buddyName, id;
    private boolean isActive;

    public BankBuddyListModel(String id, boolean isActive, String buddyImage, String buddyName) {
        this.id = id;
        this.isActive = isActive;
        this.buddyImage = buddyImage;
        this.buddyName = buddyName;
    }

    /**
     * Reads in writeToParcel's order: active byte, image, name, id. Changing the order on one side
     * only garbles every field after the change; note that the public constructor takes its
     * arguments in a different order.
     */
    protected BankBuddyListModel(Parcel in) {
        isActive = in.readByte() != 0;
        buddyImage = in.readString();
        buddyName = in.readString();
        id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBuddyImage() {
        return buddyImage;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getId() {
        return id;
    }

    public boolean isActive() {
        return isActive;
    }

    /**
     * The only mutator; it changes this object in place, so every list holding the same entry sees
     * the new state.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(buddyImage);
        dest.writeString(buddyName);
        dest.writeString(id);
    }
}
