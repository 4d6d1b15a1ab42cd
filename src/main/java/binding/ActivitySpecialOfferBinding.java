package binding;

public class ActivitySpecialOfferBinding {
}
