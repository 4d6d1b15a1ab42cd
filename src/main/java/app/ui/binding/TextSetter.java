package app.ui.binding;

public class TextSetter {
}
