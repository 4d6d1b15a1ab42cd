/*
 * Value type for a color made of three int parts, compared and hashed on all three; equals checks
 * the exact class, so an instance of a subclass never equals a plain one.
 */
package app.model2;

public class RgbColor {
    private int red;
    private int green;
    private int blue;

    public RgbColor(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RgbColor rgbColor = (RgbColor) o;

        if (red != rgbColor.red) return false;
        if (green != rgbColor.green) return false;
        return blue == rgbColor.blue;
    }

    @Override
    public int hashCode() {
        // For example, (1, 2, 3) gives (1 * 31 + 2) * 31 + 3 = 1026.
        int result = red;
        result = 31 * result + green;
        result = 31 * result + blue;
        return result;
    }
}
