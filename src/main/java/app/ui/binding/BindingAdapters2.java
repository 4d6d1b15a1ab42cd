/*
 * An empty class; it declares no binding adapters or other members.
 */
package app.ui.binding;

public class BindingAdapters2 {
}
