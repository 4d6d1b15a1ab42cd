/*
 * Declares a single accessor for objects that can return a DelegateHolder.
 */
package app.sort;

import app.core.DelegateHolder;

public interface HasDelegate {
    DelegateHolder getDelegate();
}
