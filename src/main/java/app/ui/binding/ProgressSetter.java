package app.ui.binding;

public class ProgressSetter {
}
