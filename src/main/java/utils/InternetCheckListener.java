package utils;

/**
 * The app state's listener for ping results.
 */
public interface InternetCheckListener extends InternetCheckCallback {
}
