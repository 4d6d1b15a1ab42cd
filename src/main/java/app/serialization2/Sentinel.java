/*
 * Holds one private Object created when the class loads; getSentinel always returns that same
 * instance, so it can be compared by identity.
 */
package app.serialization2;

public abstract class Sentinel {
   private static final Object sentinel = new Object();

   public static final Object getSentinel() {
      return sentinel;
   }
}
