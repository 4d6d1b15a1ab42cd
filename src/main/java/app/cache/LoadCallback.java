/*
 * Extends Picasso's image load Callback and declares onError taking an Exception and an
 * argument-less onSuccess.
 */
package app.cache;

public interface LoadCallback extends com.squareup.picasso.Callback {

    void onError(Exception error);

    void onSuccess();
}
