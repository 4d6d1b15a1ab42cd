/*
 * Exposes a set of keys through a single method.
 */
package app.serialization2;

import java.util.Set;

public interface SetProvider {
   Set keys();
}
