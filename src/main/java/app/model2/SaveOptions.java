/*
 * Carries the settings for writing out a bitmap: target width and height, compression format and
 * quality, a color, the directory and the file name, all fixed in the constructor and read through
 * getters.
 */
package app.model2;

import android.graphics.Bitmap;

public class SaveOptions {
    private int width;
    private int height;
    private int quality;
    private RgbColor color;
    private String directory;
    private String fileName;
    private Bitmap.CompressFormat format;

    /**
     * Parameter order differs from field order: format comes before quality, and color is last; no
     * value is range-checked, so each is stored as given.
     */
    public SaveOptions(int width, int height, Bitmap.CompressFormat format, int quality, String directory, String fileName, RgbColor color) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.quality = quality;
        this.directory = directory;
        this.fileName = fileName;
        this.color = color;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public RgbColor getColor() {
        return color;
    }

    public String getDirectory() {
        return directory;
    }

    public int getWidth() {
        return width;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeight() {
        return height;
    }
}
