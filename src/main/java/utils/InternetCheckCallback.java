package utils;

public interface InternetCheckCallback {
}
