/*
 * Owns one ConcurrentHashMap per instance. The static accessor returns that same map, so callers
 * share it and change it directly.
 */
package app.serialization2;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentRegistry {
   private final ConcurrentHashMap registry = new ConcurrentHashMap();

   public ConcurrentRegistry() {
   }

   public static final ConcurrentHashMap getRegistry(ConcurrentRegistry owner) {
      return owner.registry;
   }
}
