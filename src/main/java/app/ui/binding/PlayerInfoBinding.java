package app.ui.binding;

public class PlayerInfoBinding {
}
