package app.serialization;

/** Converts values to and from strings. */
public interface Converter extends PoolOwner {
    String toStringValue(Serializer serializer, Object type);
    /**
     * Inverse of toStringValue, using a deserializer instead of a serializer.
     */
    Object fromStringValue(Deserializer deserializer, String type);
}
