/*
 * Stand-in for live.videosdk.rtc.android.lib.RoomClient of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the room connection that Meeting drives.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib;

import android.content.Context;
import android.content.Intent;

import io.github.crow_misia.mediasoup.Producer;
import io.opentelemetry.api.trace.Span;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.videosdk.rtc.android.CustomStreamTrack;
import live.videosdk.rtc.android.Singleton;
import live.videosdk.rtc.android.lib.lv.RoomStore;
import live.videosdk.rtc.android.lib.transcription.PostTranscriptionConfig;
import live.videosdk.rtc.android.lib.transcription.TranscriptionConfig;
import live.videosdk.rtc.android.listeners.TaskCompletionListener;
import live.videosdk.rtc.android.model.LivestreamOutput;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * join() connects at once (CONNECTING, CONNECTED, then joined) and, when the options enable the mic,
 * produces the "mic" custom track (or a new one) as the local audio stream. enableMic/disableMic add and
 * remove that stream; close() leaves. Remote peers come in through the room listeners
 * (Singleton.getListeners(): onPeerAdd / onPeerRemove), as the signalling would announce them.
 */
public class RoomClient {
    private final PeerConnectionUtils peerConnectionUtils = new PeerConnectionUtils();
    private final RoomOptions options;
    private final Map<String, CustomStreamTrack> customTracks;
    private MeetingState meetingState = MeetingState.DISCONNECTED;
    private boolean joined = false;
    private Producer micProducer;
    private boolean webcamEnabled = false;
    private AppRTCAudioManager.AudioManagerEvents audioManagerEvents;

    public RoomClient(Context context, RoomStore roomStore, String meetingId, String peerId, String displayName, boolean forceH264,
                      boolean forceVP9, RoomOptions options, String token, String mode, Map<String, CustomStreamTrack> customTracks,
                      JSONObject metaData, String configDefaults, boolean debugMode) {
        this.options = options;
        this.customTracks = customTracks;
        roomStore.setMe(peerId, displayName);
    }

    private void setMeetingState(MeetingState state) {
        meetingState = state;
        for (RoomEventListener listener : Singleton.getListeners()) listener.onMeetingStateChanged(state);
    }

    public void join() {
        if (joined) return;
        setMeetingState(MeetingState.CONNECTING);
        Singleton.isUserInMeeting = joined = true;
        setMeetingState(MeetingState.CONNECTED);
        for (RoomEventListener listener : Singleton.getListeners()) listener.onMeetingJoined();
        if (options.isMicEnabled()) enableMic(customTracks != null ? customTracks.get("mic") : null, null);
    }

    public void close(Span span) {
        if (!joined) return;
        disableMic(null, span);
        Singleton.isUserInMeeting = joined = false;
        meetingState = MeetingState.DISCONNECTED;
        for (RoomEventListener listener : Singleton.getListeners()) listener.onMeetingLeft();
    }

    public void closeRoom() { close(null); }

    public MeetingState getMeetingState() { return meetingState; }

    public void enableMic(CustomStreamTrack track, Span span) {
        if (!joined || micProducer != null) return;
        micProducer = new Producer("mic", "audio", track != null && track.getTrack() != null ? track.getTrack()
                : peerConnectionUtils.createAudioTrack(null, "mic"));
        for (RoomEventListener listener : Singleton.getListeners()) listener.onProducerAdd(micProducer);
    }

    public void disableMic(CustomStreamTrack track, Span span) {
        if (micProducer == null) return;
        String id = micProducer.getId();
        micProducer = null;
        for (RoomEventListener listener : Singleton.getListeners()) listener.onProducerRemove(id);
    }

    public Set<AppRTCAudioManager.AudioDevice> getMics() { return new HashSet<>(); }

    public void changeMic(AppRTCAudioManager.AudioDevice device, CustomStreamTrack track) {
        if (audioManagerEvents != null) audioManagerEvents.onAudioDeviceChanged(device, getMics());
    }

    public void setAudioManagerEvents(AppRTCAudioManager.AudioManagerEvents events) { audioManagerEvents = events; }

    // Audio-only stand-in: camera, screen share, recording, streaming, whiteboard and transcription do nothing.
    public boolean isWebcamEnabled() { return webcamEnabled; }

    public void enableCam(CustomStreamTrack track, Span span) {
    }

    public void disableCam(CustomStreamTrack track, Span span) {
    }

    public void changeCam(String deviceId) {
    }

    public void changeCam() {
    }

    public void changeMode(String mode) {
    }

    public void enableShare(Intent permissionIntent) {
    }

    public void enableShare(CustomStreamTrack track) {
    }

    public void disableShare() {
    }

    public void startRecording(String webhookUrl, String awsDirPath, JSONObject config, PostTranscriptionConfig transcriptionConfig) {
    }

    public void stopRecording() {
    }

    public void startHls(JSONObject hlsConfig, PostTranscriptionConfig transcriptionConfig) {
    }

    public void stopHls() {
    }

    public void startLivestream(List<LivestreamOutput> outputs, JSONObject livestreamConfig) {
    }

    public void stopLivestream() {
    }

    public void startWhiteboard() {
    }

    public void stopWhiteboard() {
    }

    public void startTranscription(TranscriptionConfig transcriptionConfig) {
    }

    public void stopTranscription() {
    }

    public void respondEntry(String entryId, String decision) {
    }

    public void pauseAllConsumers(String kind) {
    }

    public void resumeAllConsumers(String kind) {
    }

    /**
     * Sends nothing, so no subscriber receives the message, this peer included; the SDK publishes
     * it through its server to the topic's subscribers.
     */
    public void pubsubPublish(String topic, String message, JSONObject payload, JSONObject options) {
    }

    /**
     * Returns no earlier messages; in the SDK, subscribing gives back the messages already
     * published on the topic.
     */
    public JSONArray pubsubSubscribe(String topic) { return new JSONArray(); }

    public void pubsubUnsubscribe(String topic) {
    }

    /**
     * Fails at once without making a request; the SDK fetches the stored file as base64 using the
     * token.
     */
    public void fetchBase64File(String url, String token, TaskCompletionListener<String, String> listener) {
        listener.onError("not available");
    }

    /**
     * Fails at once without making a request; the SDK uploads the data to its file storage.
     */
    public void uploadBase64File(String base64Data, String token, String fileName, TaskCompletionListener<String, String> listener) {
        listener.onError("not available");
    }
}
