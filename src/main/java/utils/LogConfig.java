package utils;

public class LogConfig {
}
