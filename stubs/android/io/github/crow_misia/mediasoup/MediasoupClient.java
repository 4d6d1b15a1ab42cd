/*
 * Stand-in for io.github.crow_misia.mediasoup.MediasoupClient of libmediasoup-android (io.github.crow-misia.libmediasoup-android, not served): library start-up (the AAR calls it under a scrambled name).
 * Only the members the build calls; no native code.
 */

package io.github.crow_misia.mediasoup;

import android.content.Context;

public class MediasoupClient {
    public interface LogHandler {
        void onLog(Object severity, String message, Throwable throwable, Object extra, Object args);
    }

    /** Loads no native library. */
    public static void initialize(Context context, LogHandler logHandler) {
    }
}
