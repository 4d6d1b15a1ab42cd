package bindingadapters;

public class TextBindingAdapter {
}
