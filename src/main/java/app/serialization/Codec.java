package app.serialization;

import app.base.BaseActivity;


/** Combines a serializer and a deserializer that share one descriptor. */
public interface Codec extends Serializer, Deserializer {
    /**
     * Redeclared so both inherited getDescriptor methods resolve to one.
     */
    @Override
    BaseActivity getDescriptor();
}
