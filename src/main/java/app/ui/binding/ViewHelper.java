package app.ui.binding;

public class ViewHelper {
}
