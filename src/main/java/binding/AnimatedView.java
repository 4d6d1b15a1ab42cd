/*
 * An empty public class with no fields, constructors or methods.
 */
package binding;

public class AnimatedView {
}
