package app.ui.binding;

public class OfferBinding {
}
