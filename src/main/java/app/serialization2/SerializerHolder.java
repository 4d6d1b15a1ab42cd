/*
 * Wraps one Codec in a final public field set by the constructor.
 */
package app.serialization2;

import app.serialization.Codec;

final class SerializerHolder {
   public final Codec serializer;
   
   public SerializerHolder(Codec serializer) {
      this.serializer = serializer;
   }
}
