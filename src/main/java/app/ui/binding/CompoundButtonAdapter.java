package app.ui.binding;

public class CompoundButtonAdapter {
}
