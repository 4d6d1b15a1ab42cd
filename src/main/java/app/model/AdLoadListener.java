/*
 * Notified by the full-screen ad listeners once an ad has loaded and been stored.
 */
package app.model;

public interface AdLoadListener {
    void onAdLoaded();
}
