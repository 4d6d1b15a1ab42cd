/*
 * One shared zero-length Codec array; having no elements, it has no state to change.
 */
package app.serialization2;

import app.serialization.Codec;

public abstract class EmptySerializers {
   public static final Codec[] EMPTY = new Codec[0];
}
