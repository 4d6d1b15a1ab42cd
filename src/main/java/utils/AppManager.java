package utils;

public class AppManager {
}
