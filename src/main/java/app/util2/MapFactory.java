package app.util2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MapFactory {
   /**
    * Returns a ConcurrentHashMap sized by the given initial capacity, typed as a plain Map.
    */
   public static final Map newConcurrentMap(int initialCapacity) {
      return new ConcurrentHashMap(initialCapacity);
   }
}
