package utils;

public class FlipAnimation {
}
