package app.ui.binding;

public class ViewAdapter {
}
