package common;

public class ChipAnimationSet {
}
