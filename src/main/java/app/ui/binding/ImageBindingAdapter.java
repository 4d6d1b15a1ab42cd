package app.ui.binding;

public class ImageBindingAdapter {
}
