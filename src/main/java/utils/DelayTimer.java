package utils;

public class DelayTimer {
}
