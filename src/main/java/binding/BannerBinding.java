package binding;

public class BannerBinding {
}
