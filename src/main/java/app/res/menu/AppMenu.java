/*
 * Declares a Menu subtype that adds no members, so implementers need only Menu's methods.
 */
package app.res.menu;

import android.view.Menu;

public interface AppMenu extends Menu {}
