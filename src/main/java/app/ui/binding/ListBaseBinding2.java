package app.ui.binding;

public class ListBaseBinding2 {
}
