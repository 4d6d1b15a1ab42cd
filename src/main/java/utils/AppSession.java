package utils;

public class AppSession {
}
