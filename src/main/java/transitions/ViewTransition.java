package transitions;

public class ViewTransition {
}
