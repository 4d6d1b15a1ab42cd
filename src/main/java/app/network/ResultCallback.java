/*
 * Single-method callback that hands back a result as an untyped Object, so receivers must cast it.
 */
package app.network;

public interface ResultCallback {
    void onResult( Object result );
}
