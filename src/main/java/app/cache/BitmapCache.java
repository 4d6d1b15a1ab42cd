package app.cache;

import android.graphics.Bitmap;

/**
 * Cache for images
 */
public interface BitmapCache {

    /**
     * Get cached image.
     *
     * @return cached image
     */
    public Bitmap get(String url);

    /**
     * Store the image in the cache.
     */
    public void put(String url, Bitmap bitmap);

    /**
     * Get size of cache
     *
     * @return cache size
     */
    public int size();

    /**
     * Get max allowed size of cache
     *
     * @return int size
     */
    public int getMaxSize();
}
