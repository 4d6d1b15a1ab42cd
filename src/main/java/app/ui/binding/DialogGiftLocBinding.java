package app.ui.binding;

public class DialogGiftLocBinding {
}
