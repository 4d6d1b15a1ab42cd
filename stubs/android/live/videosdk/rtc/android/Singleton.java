/*
 * Stand-in for live.videosdk.rtc.android.Singleton of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the process-wide room client, store and room listeners.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.videosdk.rtc.android.character.CharacterEventHandler;
import live.videosdk.rtc.android.lib.RoomClient;
import live.videosdk.rtc.android.lib.RoomEventListener;
import live.videosdk.rtc.android.lib.lv.RoomStore;

public class Singleton {
    public static RoomClient roomClient;
    public static RoomStore roomStore;
    public static boolean isUserInMeeting = false;
    private static final List<RoomEventListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<CharacterEventHandler> characterEventHandlers = new CopyOnWriteArrayList<>();
    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public static void addRoomEventListener(RoomEventListener listener) { listeners.add(listener); }

    public static List<RoomEventListener> getListeners() { return listeners; }

    public static void addCharacterEventHandler(CharacterEventHandler handler) { characterEventHandlers.add(handler); }

    public static List<CharacterEventHandler> getCharacterEventHandlers() { return characterEventHandlers; }
}
