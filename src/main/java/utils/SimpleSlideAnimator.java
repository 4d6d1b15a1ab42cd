package utils;

public class SimpleSlideAnimator {
}
