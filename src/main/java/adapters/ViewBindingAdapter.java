package adapters;

public class ViewBindingAdapter {
}
