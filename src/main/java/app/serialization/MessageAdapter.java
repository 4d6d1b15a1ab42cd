/*
 * Static codec factory entry points that build nothing: every create method returns null, and
 * parseAll returns a new empty list.
 */
package app.serialization;

import app.pool.Pool;
import app.serialization.context.SerialContext;
import app.types.SerialOptions;

import java.util.ArrayList;
import java.util.List;

/** Behind CodecFactory. Nothing in the app asks for a codec, so none is built. */
public class MessageAdapter {
    public static Codec createFromTypes(SerialContext serialContext, List types, List singleTypes) {
        // Every input gives null, so a caller must check before using the codec.
        return null;
    }

    public static Codec createFromPool(Pool pool, SerialOptions serialOptions) {
        return null;
    }

    public static Codec createSimple(SerialContext serialContext) {
        return null;
    }

    public static Codec createFromPoolWithFlags(Pool pool, SerialOptions serialOptions) {
        return null;
    }

    public static List parseAll(Pool pool, List types, boolean flag) {
        // A new list on each call, so one caller's additions never show up in another call's
        // result.
        return new ArrayList();
    }
}
