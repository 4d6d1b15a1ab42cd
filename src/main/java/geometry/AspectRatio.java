/*
 * Represents a width-to-height ratio in lowest terms, with instances interned so each reduced
 * ratio maps to one object. All construction goes through of, which divides by the gcd and then
 * looks up or fills a two-level sparse cache; parse, inverse and the Parcelable creator all route
 * through it. Instances are ordered by their float ratio and can test whether a Size reduces to
 * them.
 */
package geometry;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SparseArrayCompat;

public class AspectRatio implements Comparable, Parcelable
{
    /**
     * Rebuilds through of, so unparceled ratios are the interned instances; reading width then
     * height matches the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<AspectRatio> CREATOR = new Parcelable.Creator() {
        @Override
        public AspectRatio createFromParcel(Parcel source) {
            return AspectRatio.of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
    // Interned instances, keyed by reduced width and then by reduced height
    private static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> cache;
    private final int height;
    private final int width;

    static {
        cache = new SparseArrayCompat<>(16);
    }

    private AspectRatio(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Euclid's algorithm by repeated remainder. Example: gcd(1920, 1080) takes remainders 840,
     * 240, 120, 0 and returns 120.
     */
    private static int gcd(int a, int b) {
        while (true) {
            final int previous;
            if ((previous = b) == 0) {
                break;
            }
            b = a % b;
            a = previous;
        }
        return a;
    }

    /**
     * Splits at the first occurrence of character code 58 and parses both sides as integers. A
     * missing separator or a non-numeric side throws IllegalArgumentException, the second case
     * wrapping the NumberFormatException.
     */
    public static AspectRatio parse(final String s) {
        final int index = s.indexOf(58);
        if (index == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            return of(Integer.parseInt(s.substring(0, index)), Integer.parseInt(s.substring(index + 1)));
        }
        catch (NumberFormatException ex) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, ex);
        }
    }

    /**
     * Example: of(1920, 1080) reduces by 120 to 16:9 and returns the cached 16:9 instance if one
     * exists. of(0, 0) has a gcd of zero and throws ArithmeticException on the division.
     */
    public static AspectRatio of(final int width, final int height) {
        final int gcd = gcd(width, height);
        final int reducedWidth = width / gcd;
        final int reducedHeight = height / gcd;
        final SparseArrayCompat<SparseArrayCompat<AspectRatio>> cache = AspectRatio.cache;
        final SparseArrayCompat<AspectRatio> byHeight = cache.get(reducedWidth);
        if (byHeight == null) {
            final AspectRatio aspectRatio = new AspectRatio(reducedWidth, reducedHeight);
            final SparseArrayCompat<AspectRatio> newByHeight = new SparseArrayCompat<>();
            newByHeight.put(reducedHeight, aspectRatio);
            cache.put(reducedWidth, newByHeight);
            return aspectRatio;
        }
        AspectRatio value;
        if ((value = byHeight.get(reducedHeight)) == null) {
            value = new AspectRatio(reducedWidth, reducedHeight);
            byHeight.put(reducedHeight, value);
        }
        return value;
    }

    public AspectRatio inverse() {
        return of(this.height, this.width);
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Equal ratios compare as 0; otherwise the sign follows the float quotient, so 16:9 (about
     * 1.78) sorts after 4:3 (about 1.33).
     */
    public int compareByRatio(final AspectRatio aspectRatio) {
        if (this.equals(aspectRatio)) {
            return 0;
        }
        if (this.getRatio() - aspectRatio.getRatio() > 0.0f) {
            return 1;
        }
        return -1;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Reduces the size the same way of does and compares both parts. Example: 1280x720 has gcd 80,
     * reduces to 16:9, and matches only the 16:9 ratio.
     */
    public boolean matches(final Size size) {
        final int gcd = gcd(size.getWidth(), size.getHeight());
        return this.width == size.getWidth() / gcd && this.height == size.getHeight() / gcd;
    }

    public float getRatio() {
        return this.width / (float)this.height;
    }

    @Override
    public int compareTo(final Object o) {
        return this.compareByRatio((AspectRatio)o);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(final Object o) {
        return o != null && (this == o || (o instanceof AspectRatio && this.width == ((AspectRatio)o).width && this.height == ((AspectRatio)o).height));
    }

    /**
     * Rotates the width by 16 bits and XORs in the height, so both fields feed the hash.
     */
    public int hashCode() {
        return this.height ^ (this.width >>> 16 | this.width << 16);
    }

    public String toString() {
        return this.width + ":" + this.height;
    }

    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }

}
