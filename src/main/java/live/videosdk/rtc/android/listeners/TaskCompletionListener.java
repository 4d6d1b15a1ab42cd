/*
 * Reports a task's outcome: onComplete with a result of type T, or onError with an error of type
 * K, either of which may be null.
 */
package live.videosdk.rtc.android.listeners;

import androidx.annotation.Nullable;

public interface TaskCompletionListener<T, K> {

    void onError(@Nullable K exception);

    void onComplete(@Nullable T object);

}
