package app.ui.binding;

/**
 * Holder of the binding adapters some generated bindings name through it.
 */
public class BindingAdapters {
    public static class TextSetter extends app.ui.binding.TextSetter {
    }
}
