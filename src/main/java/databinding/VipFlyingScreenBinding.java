package databinding;

public class VipFlyingScreenBinding {
}
