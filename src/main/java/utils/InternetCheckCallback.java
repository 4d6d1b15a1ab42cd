package utils;

/**
 * Receives the internet pinger's results: one onResult per ping.
 */
public interface InternetCheckCallback {
    void onResult(boolean connected);

    void onError(Exception e);
}
