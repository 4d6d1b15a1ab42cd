package effects;

public class ViewExitAnimator {
}
