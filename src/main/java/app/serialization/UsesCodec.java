package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the codec class to use for the annotated type. */
@Retention(RetentionPolicy.RUNTIME)
public @interface UsesCodec {
    /**
     * Codec.class itself is the default when no class is named.
     */
    Class with() default Codec.class;
}
