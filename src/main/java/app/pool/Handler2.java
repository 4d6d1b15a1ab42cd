package app.pool;

import app.function.NetworkState;

import app.types.SerialContext;

import app.serialization.Codec;

public interface Handler2 {

    /**
     * onFirst and onLast take the same arguments; onPair takes two contexts.
     */
    void onFirst(SerialContext context, NetworkState state);
    void onPair(SerialContext context, SerialContext context2, Codec codec);
    void onLast(SerialContext context, NetworkState state);

}
