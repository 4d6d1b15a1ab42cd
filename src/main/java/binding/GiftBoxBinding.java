package binding;

public class GiftBoxBinding {
}
