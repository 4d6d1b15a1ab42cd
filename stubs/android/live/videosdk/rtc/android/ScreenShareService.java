/*
 * Stand-in for live.videosdk.rtc.android.ScreenShareService of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the foreground service of screen sharing.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ScreenShareService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
