/*
 * Abstract holder of a buffer whose capacity subclasses get and set. The static bridge resolves
 * the optional capacity argument from a bit mask before calling setCapacity.
 */
package app.serialization2;

public abstract class CapacityHolder {
   public abstract Object getBuffer();

   public abstract void setCapacity(int capacity);

   public abstract int getCapacity();

   // Default-argument bridge: bit 0 of the mask means "use current capacity + 1".
   public static void ensureCapacity$default(CapacityHolder holder, int capacity, int mask, Object marker) {
      // A non-null marker always aborts with UnsupportedOperationException before the capacity is
      // touched.
      if (marker != null) {
         throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
      } else {
         // With mask 1 and a current capacity of 8, setCapacity receives 9. With mask 0 or 2, the
         // passed capacity is used unchanged. At Integer.MAX_VALUE the +1 wraps to
         // Integer.MIN_VALUE.
         if ((mask & 1) != 0) {
            capacity = holder.getCapacity() + 1;
         }

         holder.setCapacity(capacity);
      }
   }
}
