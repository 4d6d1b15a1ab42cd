package effects;

public class TouchEffect {
}
