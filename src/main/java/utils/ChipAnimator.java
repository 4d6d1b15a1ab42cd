package utils;

public class ChipAnimator {
}
