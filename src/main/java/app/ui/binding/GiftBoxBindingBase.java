package app.ui.binding;

public class GiftBoxBindingBase {
}
