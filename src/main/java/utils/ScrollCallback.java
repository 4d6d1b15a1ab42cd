/*
 * Declares a one-method callback that receives an item count.
 */
package utils;

public interface ScrollCallback {
    void onLastItemLoaded(int itemCount);
}
