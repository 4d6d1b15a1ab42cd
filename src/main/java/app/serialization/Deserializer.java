package app.serialization;


import app.base.BaseActivity;
import app.encoding.SerialInput;

/** Reads a value from a serial input. */
public interface Deserializer {
    Object deserialize(SerialInput input);

    /**
     * Describes the values this deserializer reads; Codec shares it.
     */
    BaseActivity getDescriptor();
}
