/*
 * Keeps one WebRTC EglBase, created when the class loads, and exposes its context for sharing;
 * getContext returns null until getInstance has been called once.
 */
package live.videosdk.rtc.android.lib;

import org.webrtc.EglBase;

public class SharedEglContext {
    private static final EglBase base = EglBase.create();
    private static EglBase.Context context;
    private static SharedEglContext sharedEglContext;

    public static EglBase.Context getContext() {
        return context;
    }

    public static SharedEglContext getInstance() {
        if (sharedEglContext == null) {
            sharedEglContext = new SharedEglContext();
            context = base.getEglBaseContext();
        }
        return sharedEglContext;
    }

}
