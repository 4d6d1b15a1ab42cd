package app.cache;

/**
 * Reports a load outcome: onError with the failure, or onSuccess.
 */
public interface LoadCallback {

    void onError(Exception error);

    void onSuccess();
}
