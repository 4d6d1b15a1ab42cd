/*
 * Holds an immutable width and height with value equality, ordered by area.
 */
package geometry;

public class Size implements Comparable
{
    private final int height;
    private final int width;

    public Size(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Returns the difference of the two areas, negative when this one is smaller. Example: 4x3
     * against 2x2 gives 12 - 4 = 8.
     */
    public int compareArea(final Size size) {
        return this.width * this.height - size.width * size.height;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public int compareTo(final Object o) {
        return this.compareArea((Size)o);
    }

    public boolean equals(final Object o) {
        return o != null && (this == o || (o instanceof Size && this.width == ((Size)o).width && this.height == ((Size)o).height));
    }

    public int hashCode() {
        return this.height ^ (this.width >>> 16 | this.width << 16);
    }

    public String toString() {
        return this.width + "x" + this.height;
    }
}
