package app.ui.binding;

public class ActivitySpecialofferNewBinding {
}
