/*
 * Describes one chip pack offered for purchase: its store product id, display price, chip and
 * extra-chip amounts, flags such as free, sale, jumbo and manual, and arrays for combined prices,
 * chips, extra chips and product ids. Instances are built directly or rebuilt from a Parcel
 * through CREATOR, so they can pass between Android components. writeToParcel and the Parcel
 * constructor must agree on field order. The price, product id and array fields have setters; the
 * amounts and flags do not.
 */
package com.miraria.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankAddChipModel implements Parcelable {

    /**
     * Android calls CREATOR to rebuild an instance from a Parcel and to allocate typed arrays of
     * this class.
     */
    public static final Creator<BankAddChipModel> CREATOR = new Creator<BankAddChipModel>() {
        @Override
        public BankAddChipModel createFromParcel(Parcel in) {
            return new BankAddChipModel(in);
        }

        @Override
        public BankAddChipModel[] newArray(int size) {
            return new BankAddChipModel[size];
        }
    };
    private final boolean showProgress, isFree, isExtraChip, isJumboPack, isManual;
    private final String packChip, packExtraChip;
    private final long packPriceUSD;
    private boolean isSale;
    private String inAppId, packPrice;
    /**
     * The public constructor gives each array two slots, but the setters may put in arrays of any
     * length, and that length is what gets parceled.
     */
    private long[] totalPackPrice, totalPackChips, totalPackExtraChips;
    private String[] inAppIds;
    private long extra;

    /**
     * Arguments are stored as given, with no checks. The three long arrays start as {0, 0} and
     * inAppIds as {null, null} until a setter replaces them.
     */
    public BankAddChipModel(String inAppId, String packPrice, long packPriceUSD, String packChip, String packExtraChip, boolean showProgress, boolean isFree, boolean isExtraChip, boolean isSale, long extra, boolean isManual, boolean isJumboPack) {
        this.inAppId = inAppId;
        this.packPrice = packPrice;
        this.packPriceUSD = packPriceUSD;
        this.packChip = packChip;
        this.packExtraChip = packExtraChip;
        this.showProgress = showProgress;
        this.isFree = isFree;
        this.isExtraChip = isExtraChip;
        this.isSale = isSale;
        this.extra = extra;
        this.isManual = isManual;
        this.isJumboPack = isJumboPack;
        totalPackPrice = new long[2];
        totalPackChips = new long[2];
        totalPackExtraChips = new long[2];
        inAppIds = new String[2];
    }

    /**
     * Reads values in the same order writeToParcel writes them. A field added to one method must
     * go at the same position in the other, or every later read is shifted. Each boolean comes
     * back from a single byte, and any nonzero byte means true.
     */
    protected BankAddChipModel(Parcel in) {
        packPrice = in.readString();
        packPriceUSD = in.readLong();
        packChip = in.readString();
        packExtraChip = in.readString();
        showProgress = in.readByte() != 0;
        isFree = in.readByte() != 0;
        isExtraChip = in.readByte() != 0;
        isManual = in.readByte() != 0;
        isJumboPack = in.readByte() != 0;
        inAppId = in.readString();
        totalPackPrice = in.createLongArray();
        totalPackChips = in.createLongArray();
        totalPackExtraChips = in.createLongArray();
        inAppIds = in.createStringArray();
    }

    /**
     * No file descriptors are carried, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getExtra() {
        return extra;
    }

    public String getInAppId() {
        return inAppId;
    }

    /**
     * Returns the internal array, so writes into its slots change this model directly.
     */
    public String[] getInAppIds() {
        return inAppIds;
    }

    public String getPackChip() {
        return packChip;
    }

    public String getPackExtraChip() {
        return packExtraChip;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public long[] getTotalPackChips() {
        return totalPackChips;
    }

    public long[] getTotalPackExtraChips() {
        return totalPackExtraChips;
    }

    public long[] getTotalPackPrice() {
        return totalPackPrice;
    }

    public boolean isExtraChip() {
        return isExtraChip;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isJumboPack() {
        return isJumboPack;
    }

    public boolean isManual() {
        return isManual;
    }

    public boolean isSale() {
        return isSale;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setInAppId(String inAppId) {
        this.inAppId = inAppId;
    }

    public void setInAppIds(String[] inAppIds) {
        this.inAppIds = inAppIds;
    }

    public void setPackPrice(String packPrice) {
        this.packPrice = packPrice;
    }

    public void setTotalPackChips(long[] totalPackChips) {
        this.totalPackChips = totalPackChips;
    }

    public void setTotalPackExtraChips(long[] totalPackExtraChips) {
        this.totalPackExtraChips = totalPackExtraChips;
    }

    public void setTotalPackPrice(long[] totalPackPrice) {
        this.totalPackPrice = totalPackPrice;
    }

    /**
     * Each boolean goes out as one byte, 1 or 0. writeLongArray and writeStringArray store the
     * length along with the elements, which lets createLongArray and createStringArray rebuild
     * arrays of the same size.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packPrice);
        dest.writeLong(packPriceUSD);
        dest.writeString(packChip);
        dest.writeString(packExtraChip);
        dest.writeByte((byte) (showProgress ? 1 : 0));
        dest.writeByte((byte) (isFree ? 1 : 0));
        dest.writeByte((byte) (isExtraChip ? 1 : 0));
        dest.writeByte((byte) (isManual ? 1 : 0));
        dest.writeByte((byte) (isJumboPack ? 1 : 0));
        dest.writeString(inAppId);
        dest.writeLongArray(totalPackPrice);
        dest.writeLongArray(totalPackChips);
        dest.writeLongArray(totalPackExtraChips);
        dest.writeStringArray(inAppIds);
    }
}
