package app.serialization;

import app.descriptor.BaseActivity;

import app.encoding.BetHistoryFragment;

/** Writes a value to a serial output. */
public interface Serializer {
    void serialize(BetHistoryFragment output, Object value);

    /**
     * Describes the values this serializer writes; Codec shares it.
     */
    BaseActivity getDescriptor();
}
