/*
 * Declares nothing; the class body is empty and holds no state.
 */
package helpers;

public class PreferenceStore {
}
