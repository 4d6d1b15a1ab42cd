package utils;

public class AppLogger {
}
