/*
 * Builds an object from a SerialContext and a list of arguments.
 */
package app.serialization2;

import app.serialization.context.SerialContext;

import java.util.List;

public interface ValueFactory {
   Object create(SerialContext context, List arguments);
}
