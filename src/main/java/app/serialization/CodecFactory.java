/*
 * Static entry points that each pass their arguments unchanged to the same-named method of
 * MessageAdapter and return its result as is. The lists are raw Lists, so their element types are
 * not checked here.
 */
package app.serialization;

import app.serialization.context.SerialContext;
import java.util.List;

import app.types.SerialOptions;

import app.pool.Pool;

public abstract class CodecFactory {

    public static final Codec createFromTypes(SerialContext serialContext, List types, List singleTypes) {
        return MessageAdapter.createFromTypes(serialContext, types, singleTypes);
    }

    public static final Codec createFromPool(Pool pool, SerialOptions serialOptions) {
        return MessageAdapter.createFromPool(pool, serialOptions);
    }

    public static final Codec createSimple(SerialContext serialContext) {
        return MessageAdapter.createSimple(serialContext);
    }

    public static final Codec createFromPoolWithFlags(Pool pool, SerialOptions serialOptions) {
        return MessageAdapter.createFromPoolWithFlags(pool, serialOptions);
    }

    public static final List parseAll(Pool pool, List types, boolean flag) {
        return MessageAdapter.parseAll(pool, types, flag);
    }
}
