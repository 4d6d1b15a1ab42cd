/*
 * Receives progress updates as a single float value.
 */
package app.listener;

public interface ProgressCallback {
    void onProgress(float progress);
}
