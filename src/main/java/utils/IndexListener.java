/*
 * Callback that receives a new position as an int.
 */
package utils;

public interface IndexListener {
    void onIndexChanged(int position);
}
