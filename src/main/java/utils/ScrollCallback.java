package utils;

public interface ScrollCallback {
}
