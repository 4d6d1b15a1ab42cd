package utils;

public class ScreenState {
}
