/*
 * Returns the Codec chosen for a given SerialContext.
 */
package app.serialization2;

import app.serialization.Codec;
import app.serialization.context.SerialContext;

public interface SerializerResolver {
   Codec serializerFor(SerialContext context);
}
