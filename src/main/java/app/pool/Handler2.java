/*
 * Callback contract with three hooks: onFirst and onLast take a context and network state, while
 * onPair takes two contexts and a codec.
 */
package app.pool;



import app.network.NetworkState;
import app.serialization.context.SerialContext;
import app.serialization.Codec;

public interface Handler2 {

    void onFirst(SerialContext context, NetworkState state);
    void onPair(SerialContext context, SerialContext context2, Codec codec);
    void onLast(SerialContext context, NetworkState state);

}
