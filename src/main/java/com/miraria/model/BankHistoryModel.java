/*
 * Records one bank transfer line: a user's image, name and date text, the sent and received chip
 * amounts, and flags for which direction applies and whether the chips came from a game. Every
 * value is fixed at construction, and the object travels between Android components as a
 * Parcelable.
 */
package com.miraria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankHistoryModel implements Parcelable {
    public static final Creator<BankHistoryModel> CREATOR = new Creator<BankHistoryModel>() {
        @Override
        public BankHistoryModel createFromParcel(Parcel in) {
            return new BankHistoryModel(in);
        }

        @Override
        public BankHistoryModel[] newArray(int size) {
            return new BankHistoryModel[size];
        }
    };
    private final String profileImage, userName, userDate;
    private final long chipsSent, chipsReceived;
    /**
     * The two direction flags are separate booleans. Nothing here keeps them exclusive, so callers
     * decide what both true or both false means.
     */
    private final boolean isChipsSent, isChipsReceived, isGameChip;

    /**
     * Values are stored as given, with no check that a nonzero chipsSent comes with isChipsSent
     * set, or the same for received chips.
     */
    public BankHistoryModel(String profileImage, String userName, String userDate, boolean isChipsSent, boolean isChipsReceived, long chipsSent, long chipsReceived, boolean isGameChip) {
        this.profileImage = profileImage;
        this.userName = userName;
        this.userDate = userDate;
        this.isChipsSent = isChipsSent;
        this.isChipsReceived = isChipsReceived;
        this.chipsSent = chipsSent;
        this.chipsReceived = chipsReceived;
        this.isGameChip = isGameChip;
    }

    /**
     * Reads the three strings, then two flag bytes, then the two longs, then the game flag,
     * matching writeToParcel exactly; one read out of place shifts every value after it.
     */
    protected BankHistoryModel(Parcel in) {
        profileImage = in.readString();
        userName = in.readString();
        userDate = in.readString();
        isChipsSent = in.readByte() != 0;
        isChipsReceived = in.readByte() != 0;
        chipsSent = in.readLong();
        chipsReceived = in.readLong();
        isGameChip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getChipsReceived() {
        return chipsReceived;
    }

    public long getChipsSent() {
        return chipsSent;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getUserDate() {
        return userDate;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isChipsReceived() {
        return isChipsReceived;
    }

    public boolean isChipsSent() {
        return isChipsSent;
    }

    public boolean isGameChip() {
        return isGameChip;
    }

    /**
     * Any reordering here must be mirrored in the Parcel constructor, because Parcel carries no
     * field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profileImage);
        dest.writeString(userName);
        dest.writeString(userDate);
        dest.writeByte((byte) (isChipsSent ? 1 : 0));
        dest.writeByte((byte) (isChipsReceived ? 1 : 0));
        dest.writeLong(chipsSent);
        dest.writeLong(chipsReceived);
        dest.writeByte((byte) (isGameChip ? 1 : 0));
    }
}
