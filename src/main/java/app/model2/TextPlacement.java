/*
 * Parcelable text label with an x and a y offset, so it can be passed in an Intent or Bundle; all
 * three fields are final and set only once.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class TextPlacement implements Parcelable {

    private final String text;
    private final float offsetX;
    private final float offsetY;

    public TextPlacement(String text, float offsetX, float offsetY) {
        this.text = text;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * Reads in the same order writeToParcel writes: text, then offsetX, then offsetY; changing one
     * order without the other mixes up the values.
     */
    protected TextPlacement(Parcel in) {
        text = in.readString();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
    }

    public String getText() {
        return text;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Android reads this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<TextPlacement> CREATOR = new Creator<TextPlacement>() {
        @Override
        public TextPlacement createFromParcel(Parcel in) {
            return new TextPlacement(in);
        }

        @Override
        public TextPlacement[] newArray(int size) {
            return new TextPlacement[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
    }
}
