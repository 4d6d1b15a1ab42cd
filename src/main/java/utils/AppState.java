package utils;

public class AppState {
}
