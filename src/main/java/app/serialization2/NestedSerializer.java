/*
 * A Codec that also reports the codecs for its type parameters and its children.
 * Defaults.emptyChildSerializers ignores its argument and returns the shared array from
 * EmptySerializers.
 */
package app.serialization2;

import app.serialization.Codec;

public interface NestedSerializer extends Codec {
   Codec[] typeParametersSerializers();

   Codec[] childSerializers();

   public abstract static class Defaults {
      public static Codec[] emptyChildSerializers(NestedSerializer serializer) {
         return EmptySerializers.EMPTY;
      }
   }
}
