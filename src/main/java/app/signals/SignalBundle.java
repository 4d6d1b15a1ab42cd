/*
 * Collects signal strings by key plus one error text. A repeated key or a later error overwrites
 * the earlier value, and getSignals returns the live map.
 */
package app.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalBundle {
   private Map signals = new HashMap();
   private String error = null;

   public void putSignal(String key, String signal) {
      this.signals.put(key, signal);
   }

   public String getError() {
      return this.error;
   }

   public Map getSignals() {
      return this.signals;
   }

   public void setError(String error) {
      this.error = error;
   }
}
