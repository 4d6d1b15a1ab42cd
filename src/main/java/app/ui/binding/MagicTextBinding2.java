package app.ui.binding;

public class MagicTextBinding2 {
}
