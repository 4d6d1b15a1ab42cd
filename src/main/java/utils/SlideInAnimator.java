package utils;

public class SlideInAnimator {
}
