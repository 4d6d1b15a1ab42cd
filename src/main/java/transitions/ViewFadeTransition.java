package transitions;

public class ViewFadeTransition {
}
