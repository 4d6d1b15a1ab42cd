package app.ui.binding;

public class AcStoreItemBinding {
}
