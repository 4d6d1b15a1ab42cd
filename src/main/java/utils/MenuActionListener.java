/*
 * Declares a callback taking a position, menu items, an anchor TextView and x, y.
 */
package utils;

import android.widget.TextView;

public interface MenuActionListener {
    void onMenuRequested(int position, String[] items, TextView anchor, int x, int y);
}
