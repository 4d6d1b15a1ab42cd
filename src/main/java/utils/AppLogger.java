package utils;

public class AppLogger extends AppLog {
}
