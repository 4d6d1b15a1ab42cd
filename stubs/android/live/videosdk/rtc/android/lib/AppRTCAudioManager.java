/*
 * Stand-in for live.videosdk.rtc.android.lib.AppRTCAudioManager of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the audio output device manager.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class AppRTCAudioManager {
    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE }

    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    private final Set<AudioDevice> audioDevices = EnumSet.of(AudioDevice.SPEAKER_PHONE, AudioDevice.EARPIECE);
    private AudioDevice selectedAudioDevice = AudioDevice.SPEAKER_PHONE;
    private AudioManagerEvents events;

    public AppRTCAudioManager(Context context) {
    }

    public void start(AudioManagerEvents events) { this.events = events; }

    public void updateAudioDeviceState() {
        if (events != null) events.onAudioDeviceChanged(selectedAudioDevice, audioDevices);
    }

    public Set<AudioDevice> getAudioDevices() { return audioDevices; }

    public void selectAudioDevice(AudioDevice device) {
        selectedAudioDevice = device;
        updateAudioDeviceState();
    }
}
