/*
 * Holds the optional load listener that the full-screen listeners notify after a successful load.
 */
package app.adapter2;

import app.model.AdLoadListener;

public abstract class ListenerHolder {
    protected AdLoadListener listener;

    public void setListener(AdLoadListener listener) {
        this.listener = listener;
    }
}
