package app.ui.binding;

public class HomeScreenTableLayoutBinding {
}
