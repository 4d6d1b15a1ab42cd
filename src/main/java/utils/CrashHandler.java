package utils;

public class CrashHandler {
}
