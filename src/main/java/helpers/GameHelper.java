/*
 * An empty class with no fields, constructors or methods declared.
 */
package helpers;

public class GameHelper {
}
