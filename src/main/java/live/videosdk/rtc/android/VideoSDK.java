/*
 * Static entry point of the SDK: it holds one process-wide set of shared state (token, audio
 * manager, selected devices, lifecycle flags) and exposes permission checks, device listing, local
 * track creation and meeting creation. initialize() must run first, because it stores the
 * application context and builds the audio manager that the device methods read. config() must
 * supply the token before initMeeting(), which builds a RoomOptions, replaces the Singleton room
 * store and client, and wraps the local participant in a Meeting. Activity lifecycle callbacks
 * registered in initialize() turn the webcam of the current meeting off when the app or chosen
 * activity stops, and back on when it resumes.
 */
package live.videosdk.rtc.android;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.github.crow_misia.mediasoup.MediasoupClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import live.videosdk.rtc.android.lib.AppRTCAudioManager;
import live.videosdk.rtc.android.lib.Errors;
import live.videosdk.rtc.android.lib.MeetingMode;
import live.videosdk.rtc.android.lib.PeerConnectionUtils;
import live.videosdk.rtc.android.lib.RoomClient;
import live.videosdk.rtc.android.lib.RoomEventListener;
import live.videosdk.rtc.android.lib.RoomOptions;
import live.videosdk.rtc.android.lib.Utils;
import live.videosdk.rtc.android.lib.lv.RoomStore;
import live.videosdk.rtc.android.lib.model.Me;
import live.videosdk.rtc.android.lib.openTelemetry.VideoSDKLogs;
import live.videosdk.rtc.android.listeners.VideoFrameProcessor;
import live.videosdk.rtc.android.mediaDevice.AudioDeviceInfo;
import live.videosdk.rtc.android.mediaDevice.DeviceInfo;
import live.videosdk.rtc.android.mediaDevice.FacingMode;
import live.videosdk.rtc.android.mediaDevice.VideoDeviceInfo;
import live.videosdk.rtc.android.permission.Permission;
import live.videosdk.rtc.android.permission.PermissionHandler;
import live.videosdk.rtc.android.permission.Permissions;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CapturerObserver;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class VideoSDK {

    private final static String TAG = "VideoSDK";
    /**
     * One PeerConnectionUtils instance is shared by every audio, camera and screen-share track
     * built here, so stopping capture before building a new source also stops the source of any
     * earlier track.
     */
    private final static PeerConnectionUtils peerConnectionUtils = new PeerConnectionUtils();
    /**
     * Read once at class load, so getErrorCodes() returns this same object on every call.
     */
    private static final JSONObject errorCodes = Errors.getErrorCodes();
    private static String token;
    /**
     * Records whether the camera is on as far as the lifecycle handling knows; only webCamOff()
     * clears it, so webCamOn() re-enables only a camera that the lifecycle handling itself turned
     * off.
     */
    private static boolean isWebCamOn = true;
    public static AppRTCAudioManager audioManager;
    /**
     * Holds the most recent camera video source; every createCameraVideoTrack() call overwrites
     * it.
     */
    private static VideoSource mVideoSource;
    private static Context appContext;
    /**
     * When null, the lifecycle handling follows the whole application rather than one activity; it
     * is cleared again when that activity is destroyed.
     */
    @Nullable
    private static Activity meetingActivity;

    public static AudioDeviceChangeEvent audioDeviceChangeEvent;
    public static AppRTCAudioManager.AudioManagerEvents audioManagerEvents;
    private static AudioDeviceInfo selectedAudioDevice;
    private static VideoDeviceInfo selectedVideoDevice;
    /**
     * Rebuilt as a new set on each getVideoDevices() call rather than cleared in place.
     */
    static Set<VideoDeviceInfo> videoDevices = new HashSet<>();

    /**
     * Passed to each RoomClient at construction, so a change affects only meetings created after
     * it.
     */
    private static boolean debugMode = true;
    private static boolean enableActivityLifecycle = true;
    /**
     * Number of activities currently between onStart and onStop; with no meeting activity set,
     * reaching zero here is what marks the app as in the background.
     */
    private static int startedActivityCount = 0;

    /**
     * Builds the platform permission names from the requested Permission values and hands them to
     * Permissions.check with no rationale. Audio maps to two permissions, MODIFY_AUDIO_SETTINGS
     * and RECORD_AUDIO, video maps to CAMERA, and bluetooth adds BLUETOOTH_CONNECT only on API 31
     * and above. For example, [audio, bluetooth] on API 30 yields just the two audio permissions.
     */
    public static void checkPermissions(Context context, List<Permission> permissionList, Permissions.Options options, PermissionHandler permissionHandler) {
        List<String> permissionNeeded = new ArrayList<>();
        if (permissionList.contains(Permission.audio)) {
            permissionNeeded.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            permissionNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (permissionList.contains(Permission.video)) {
            permissionNeeded.add(Manifest.permission.CAMERA);
        }
        // Request BLUETOOTH_CONNECT permission for API level 31 and above
        if (permissionList.contains(Permission.bluetooth)) {
            if (Build.VERSION.SDK_INT >= 31) {
                permissionNeeded.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        // An empty request list still produces a zero-length array, which is passed on unchanged.
        String[] permission = permissionNeeded.toArray(new String[permissionNeeded.size()]);

        Permissions.check(context, permission, null, options, permissionHandler);
    }

    public static void checkPermissions(Context context, List<Permission> permissionList, PermissionHandler permissionHandler) {
        // With both trailing arguments null this call resolves to the five-argument overload that
        // takes a rationale, not the overload above.
        checkPermissions(context, permissionList, null, null, permissionHandler);
    }

    public static void checkPermissions(Context context, List<Permission> permissionList, String rationale,  PermissionHandler permissionHandler) {
        checkPermissions(context, permissionList, rationale, null, permissionHandler);
    }

    /**
     * Does the same mapping as the first overload but forwards the rationale text as well; the two
     * shorter overloads both end up here.
     */
    public static void checkPermissions(Context context, List<Permission> permissionList, String rationale, Permissions.Options options , PermissionHandler permissionHandler) {
        List<String> permissionNeeded = new ArrayList<>();
        if (permissionList.contains(Permission.audio)) {
            permissionNeeded.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            permissionNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (permissionList.contains(Permission.video)) {
            permissionNeeded.add(Manifest.permission.CAMERA);
        }
        // Request BLUETOOTH_CONNECT permission for API level 31 and above
        if (permissionList.contains(Permission.bluetooth)) {
            if (Build.VERSION.SDK_INT >= 31) {
                permissionNeeded.add(Manifest.permission.BLUETOOTH_CONNECT);
            }
        }
        String[] permission = permissionNeeded.toArray(new String[permissionNeeded.size()]);

        Permissions.check(context, permission, rationale, options, permissionHandler);
    }

    /**
     * @param audioMode
     * @param appContext
     * @return Custom Audio Stream
     */
    public static CustomStreamTrack createAudioTrack(String audioMode, Context appContext) {
        // Without RECORD_AUDIO this looks up error 3003, logs it, reports it to every registered
        // room listener and returns null instead of a track.
        if (!checkPermission(appContext,Manifest.permission.RECORD_AUDIO)) {
            JSONObject errorCodes = Errors.getErrors(3003);
            if (errorCodes != null) {
                try {
                    String errorMessage = errorCodes.getString("message");
                    Map<String, String> errorLog = new HashMap<>();
                    errorLog.put("error", "Error in createCameraVideoTrack() :: Permission not allowed");
                    VideoSDKLogs.createLog(errorMessage, "ERROR", errorLog, true);
                    for (RoomEventListener roomEventListener: Singleton.getListeners()) {
                        roomEventListener.onError(errorCodes);
                    }
                } catch (JSONException e) {
                    Logger.error("createCameraVideoTrack() | jsonException");
                }
            }
            return null;
        }

        // Stop previous audio capture, if active
        peerConnectionUtils.stopAudioSource();
        // Null or "" falls back to "speech_standard"; any other string is passed through without
        // checking it.
        audioMode = isNullOrEmpty(audioMode) ? "speech_standard" : audioMode;
        AudioTrack audioTrack = peerConnectionUtils.createAudioTrack(appContext, "mic");
        return new CustomStreamTrack(audioTrack, audioMode, peerConnectionUtils);
    }


    /**
     * Requires initialize() to have created audioManager. Each manager device becomes an
     * AudioDeviceInfo whose label and id are both the device's toString() value, which is the id
     * that setSelectedAudioDevice() later parses.
     */
    public static Set<AudioDeviceInfo> getAudioDevices() {
        Set<AudioDeviceInfo> audioDeviceInfo = new HashSet<>();
        for (AppRTCAudioManager.AudioDevice val : audioManager.getAudioDevices()) {
            audioDeviceInfo.add(new AudioDeviceInfo(val.toString(), val.toString()));
        }
        return audioDeviceInfo;
    }

    /**
     * @return Set of DeviceInfo
     */
    public static Set<DeviceInfo> getDevices() {
        Set<DeviceInfo> devices = new HashSet<>();
        Set<VideoDeviceInfo> videoDevices = getVideoDevices();
        for (VideoDeviceInfo val : videoDevices) {
            devices.add(new DeviceInfo(val.getLabel(), val.getKind(), val.getDeviceId(), val.getFacingMode()));
        }
        Set<AudioDeviceInfo> audioDevices = getAudioDevices();
        for (AudioDeviceInfo val : audioDevices) {
            devices.add(new DeviceInfo(val.getLabel(), val.getKind(), val.getDeviceId(), null));
        }
        return devices;
    }

    /**
     * Get VideoSDK Errors
     *
     * @return JSONObject within error codes
     */
    public static JSONObject getErrorCodes() {
        return errorCodes;
    }

    public static AudioDeviceInfo getSelectedAudioDevice() {
        return selectedAudioDevice;
    }

    /**
     * Stays null until setSelectedVideoDevice() is called; nothing in this class selects a camera
     * on its own.
     */
    public static VideoDeviceInfo getSelectedVideoDevice() {
        return selectedVideoDevice;
    }

    /**
     * Prefers the Camera2 enumerator when the device supports it and otherwise uses Camera1.
     * appContext must already be set by initialize(). A camera that is neither front- nor
     * back-facing keeps the facing mode and label of the camera before it, or front and "Front
     * Camera" if it comes first. A front camera named "1", for example, gets the label "Camera 1
     * (Front Camera)".
     */
    public static Set<VideoDeviceInfo> getVideoDevices() {
        videoDevices = new HashSet<>();
        CameraEnumerator enumerator;
        if (Camera2Enumerator.isSupported(appContext)) {
            enumerator = new Camera2Enumerator(appContext);
        } else {
            enumerator = new Camera1Enumerator();
        }
        String[] deviceNames = enumerator.getDeviceNames();
        FacingMode facingMode = FacingMode.front;
        String label = "Front Camera";
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                facingMode = FacingMode.front;
                label = "Camera " + deviceName + " (Front Camera)";
            } else if (enumerator.isBackFacing(deviceName)) {
                facingMode = FacingMode.back;
                label = "Camera " + deviceName + " (Back Camera)";
            }
            VideoDeviceInfo videoDeviceInfo = new VideoDeviceInfo(label, deviceName, facingMode);
            videoDevices.add(videoDeviceInfo);
        }
        return videoDevices;
    }

    /**
     * Only stores the token; initMeeting() throws if this was never called.
     */
    public static void config(String videosdkToken) {
        token = videosdkToken;
    }

    /**
     * context must be the Application itself, because it is cast to Application both for mediasoup
     * and for registering lifecycle callbacks, and a plain Activity context would throw
     * ClassCastException. Calling it more than once registers another set of callbacks and starts
     * another audio manager.
     */
    public static void initialize(Context context) {
        // The empty lambda drops every log message mediasoup passes to it.
        MediasoupClient.initialize((Application) context, (severity, message, throwable, extra, args) -> {
        });

        appContext = context;
        Application app = ((Application) appContext);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if(isActivityLifecycleEnabled()) {
                    if (getMeetingActivity() != null) {
                        if (activity.equals(getMeetingActivity())) {
                            enableWebCamOnResume();
                        }
                    } else {
                        enableWebCamOnResume();
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (startedActivityCount > 0) {
                    startedActivityCount--;
                }
                if(isActivityLifecycleEnabled()) {
                    if (getMeetingActivity() != null) {
                        if (activity.equals(getMeetingActivity())) {
                            disableWebCamOnStop();
                        }
                    } else if (startedActivityCount == 0) {
                        disableWebCamOnStop();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Drops the reference so the destroyed activity is not kept alive and later
                // lifecycle events fall back to app-wide handling.
                if (activity == meetingActivity) {
                    meetingActivity = null;
                }
            }
        });

        audioManager = new AppRTCAudioManager(context);
        // The device state is refreshed before start() so the manager has a current device list
        // before the change callback is registered.
        audioManager.updateAudioDeviceState();

        // Runs whenever the manager reports a device change. It first maps the enum device to the
        // matching AudioDeviceInfo by comparing ids with name(). Then it notifies the internal
        // listener and finally the external one. If no entry matches, selectedAudioDevice keeps
        // its old value, but the external listener still receives null as the selected device.
        audioManager.start((audioDevice, availableAudioDevices) -> {
            // update selected audio device
            AudioDeviceInfo audioDeviceInfo = null;
            for (AudioDeviceInfo val : getAudioDevices()) {
                if (val.getDeviceId().equals(audioDevice.name())) {
                    audioDeviceInfo = val;
                }
            }
            if (audioDeviceInfo != null) {
                selectedAudioDevice = audioDeviceInfo;
            }
            // audio devices changed event internal
            AppRTCAudioManager.AudioManagerEvents audioManagerEvents1 = audioManagerEvents;
            if (audioManagerEvents1 != null) {
                audioManagerEvents1.onAudioDeviceChanged(audioDevice, availableAudioDevices);
            }
            // audio devices changed event external
            AudioDeviceChangeEvent audioDeviceChangeEvent1 = audioDeviceChangeEvent;
            if (audioDeviceChangeEvent1 != null) {
                audioDeviceChangeEvent1.onAudioDeviceChanged(audioDeviceInfo, getAudioDevices());
            }
        });
    }

    /**
     * Forwards to a static hook on PeerConnectionUtils, so the processor is not tied to any one
     * track created here.
     */
    public static void applyVideoProcessor(VideoFrameProcessor videoFrameProcessor) {
        PeerConnectionUtils.addVideoProcessor(videoFrameProcessor);
    }

    public static void removeVideoProcessor() {
        PeerConnectionUtils.removeVideoProcessor();
    }

    /**
     * The device id must be the exact name of an AppRTCAudioManager.AudioDevice constant,
     * otherwise valueOf throws IllegalArgumentException. The field is assigned before that call,
     * so on failure selectedAudioDevice already holds the rejected device.
     */
    public static void setSelectedAudioDevice(@NonNull AudioDeviceInfo audioDeviceInfo) {
        selectedAudioDevice = audioDeviceInfo;
        AppRTCAudioManager.AudioDevice audioDevice = AppRTCAudioManager.AudioDevice.valueOf(audioDeviceInfo.getDeviceId());
        audioManager.selectAudioDevice(audioDevice);
    }

    /**
     * Only records the choice; the device is used only when it is passed to
     * createCameraVideoTrack().
     */
    public static void setSelectedVideoDevice(@NonNull VideoDeviceInfo videoDeviceInfo) {
        selectedVideoDevice = videoDeviceInfo;
    }

    /**
     * Fires the new listener once right away with the current state, which can carry a null
     * selected device if the audio manager has not reported one yet.
     */
    public static void setAudioDeviceChangeListener(AudioDeviceChangeEvent audioDeviceChangeEvent) {
        VideoSDK.audioDeviceChangeEvent = audioDeviceChangeEvent;
        if (audioDeviceChangeEvent != null) {
            audioDeviceChangeEvent.onAudioDeviceChanged(selectedAudioDevice, getAudioDevices());
        }
    }

    private static boolean checkPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also passes when this process itself holds the permission,
        // which covers the SDK's own checks.
        int res = context.checkCallingOrSelfPermission(permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    static boolean isActivityLifecycleEnabled() {
        return enableActivityLifecycle;
    }

    private static boolean isNullOrEmpty(String s) {
        // Checks "" first with equals so a null argument never gets dereferenced.
        return "".equals(s) || s == null;
    }

    /**
     * Acts only inside a meeting while the camera is enabled. The flag goes false only when this
     * method disables it, so a camera the user already turned off stays off after resume.
     */
    private static void webCamOff() {
        if(Singleton.isUserInMeeting && Singleton.roomClient.isWebcamEnabled()) {
            Singleton.roomClient.disableCam(null, null);
            isWebCamOn = false;
        }
    }

    /**
     * Worked case: camera on, app goes to background, webCamOff() disables it and clears the flag;
     * on resume the flag is false, so the camera is enabled again and the flag is set true.
     */
    private static void webCamOn() {
        if(Singleton.isUserInMeeting && !isWebCamOn) {
            Singleton.roomClient.enableCam(null, null);
            isWebCamOn = true;
        }
    }

    public static Meeting initMeeting(Context context, String meetingId, String name, boolean micEnabled, boolean webcamEnabled, @Nullable String participantId, String mode, boolean multiStream, Map<String, CustomStreamTrack> customTracks,JSONObject metaData) {
        // Defaults the transport preference to "UDP_OVER_TCP". Passing a bare null as the last
        // argument of the two twelve-argument overloads below is ambiguous between String and
        // PreferredProtocol and does not compile, so such a null must be cast.
        return initMeeting(context, meetingId, name, micEnabled, webcamEnabled, participantId, "UDP_OVER_TCP", mode, multiStream, customTracks, metaData, null);
    }

    public static Meeting initMeeting(Context context, String meetingId, String name, boolean micEnabled, boolean webcamEnabled, @Nullable String participantId, String mode, boolean multiStream, Map<String, CustomStreamTrack> customTracks,JSONObject metaData, @Nullable String ConfigDefaults) {
        return initMeeting(context, meetingId, name, micEnabled, webcamEnabled, participantId, "UDP_OVER_TCP", mode, multiStream, customTracks, metaData, ConfigDefaults);
    }

    public static Meeting initMeeting(Context context, String meetingId, String name, boolean micEnabled, boolean webcamEnabled, @Nullable String participantId, String mode, boolean multiStream, Map<String, CustomStreamTrack> customTracks,JSONObject metaData, @Nullable PreferredProtocol preferredProtocol) {
        // A null preference falls back to "UDP_OVER_TCP"; otherwise the enum constant's name is
        // used as the protocol string.
        return initMeeting(context, meetingId, name, micEnabled, webcamEnabled, participantId, preferredProtocol != null ? preferredProtocol.name() : "UDP_OVER_TCP", mode, multiStream, customTracks, metaData, null);
    }

    public static Meeting initMeeting(Context context, String meetingId, String name, boolean micEnabled, boolean webcamEnabled, @Nullable String participantId, String mode, boolean multiStream, Map<String, CustomStreamTrack> customTracks,JSONObject metaData, @Nullable String ConfigDefaults, @Nullable PreferredProtocol preferredProtocol) {
        return initMeeting(context, meetingId, name, micEnabled, webcamEnabled, participantId, preferredProtocol != null ? preferredProtocol.name() : "UDP_OVER_TCP", mode, multiStream, customTracks, metaData, ConfigDefaults);
    }

    /**
     * Validates the inputs, builds a RoomOptions that both produces and consumes, replaces the
     * Singleton store and client, then reads the local participant back from the new store. The
     * store must be assigned before the RoomClient is built, since the client receives that store
     * and the participant is read from it afterwards.
     */
    private static Meeting initMeeting(Context context, String meetingId, String name, boolean micEnabled, boolean webcamEnabled, @Nullable String participantId, String preferredProtocol, String mode, boolean multiStream, Map<String, CustomStreamTrack> customTracks,JSONObject metaData, String ConfigDefaults) {
      if (meetingId == null) {
        throw new NullPointerException("meetingId not provided");
      }

        if (token == null) {
            throw new NullPointerException("Token not provided, please provide token in VideoSDK.config() method.");
        }

        // A null or empty participantId is replaced by a random 8-character string, and a null
        // name by a random 6-character one.
        String roomId = (participantId == null || participantId.isEmpty()) ? Utils.getRandomString(8) : participantId;
        String peerId = name == null ? Utils.getRandomString(6) : name;

        RoomOptions roomOptions = new RoomOptions();
        roomOptions.setProduce(true);
        roomOptions.setConsume(true);
        roomOptions.setMicEnabled(micEnabled);
        roomOptions.setWebcamEnabled(webcamEnabled);
        roomOptions.setMultiStream(multiStream);
        // The comparison ignores case, so "tcp_only" is stored as "TCP_ONLY"; any unknown value,
        // such as "QUIC", falls back to "UDP_OVER_TCP".
        if (preferredProtocol.toUpperCase(Locale.ROOT).equals("UDP_ONLY") || preferredProtocol.toUpperCase(Locale.ROOT).equals("UDP_OVER_TCP") || preferredProtocol.toUpperCase(Locale.ROOT).equals("TCP_ONLY")) {
            roomOptions.setPreferredProtocol(preferredProtocol.toUpperCase());
        } else {
            roomOptions.setPreferredProtocol("UDP_OVER_TCP");
        }

        Singleton.roomStore = new RoomStore();


        // A null mode means SEND_AND_RECV.
        if(mode == null)
            mode = MeetingMode.SEND_AND_RECV.toString();

        if (!mode.equals(MeetingMode.SEND_AND_RECV.toString()) && !mode.equals(MeetingMode.SIGNALLING_ONLY.toString()) && !mode.equals(MeetingMode.RECV_ONLY.toString()) && !mode.equals(MeetingMode.CONFERENCE.toString()) && !mode.equals(MeetingMode.VIEWER.toString())) {
            // Throws Error rather than an Exception, so a caller's catch (Exception) block does
            // not intercept an invalid mode.
            throw new Error("mode can only be either SEND_AND_RECV, SIGNALLING_ONLY, RECV_ONLY, CONFERENCE, or VIEWER");
        }

        Singleton.roomClient = new RoomClient(context, Singleton.roomStore, meetingId, roomId, peerId, false, false, roomOptions, token, mode,customTracks , metaData , ConfigDefaults, debugMode);

        Me me = Singleton.roomStore.getMe().getValue();
        // The true argument marks this Participant as the local one; its id and display name come
        // from the store, not from the arguments passed in.
        Participant participant = new Participant(me.getId(), me.getDisplayName(),true, mode, metaData);

        return new Meeting(meetingId,participant);
    }

    /**
     * setEnableActivityLifecycle
     * if true, the video sdk enables or disable web camera according to activity lifecycle. Default value: true
     * @param enableActivityLifecycle
     */
    public static void setEnableActivityLifecycle(boolean enableActivityLifecycle) {
        // Read on every resume and stop callback, so changing it takes effect on the next
        // lifecycle event.
        VideoSDK.enableActivityLifecycle = enableActivityLifecycle;
    }

    /**
     * setActivityForLifeCycle
     * if null, the video sdk enables or desables web camera according to entire application. Meeting Activity can be optional :)
     * @param activity
     */
    public static void setActivityForLifeCycle(@NonNull Activity activity) {
        meetingActivity = activity;
    }

    public static void setDebugMode(boolean b) {
        debugMode = b;
    }

    @Nullable
    static Activity getMeetingActivity() {
        return meetingActivity;
    }

    /**
     * enableWebCamOnResume method called when onActivityResumed event is triggered.
     */
    static void enableWebCamOnResume() {
        webCamOn();
    }

    /**
     * disableWebCamOnStop method called when onActivityStopped event is triggered.
     */
    static void disableWebCamOnStop() {
        webCamOff();
    }

    /**
     * @param encoderConfig
     * @param multiStreamConfig
     * @param videoMode
     * @param facingBack
     * @param appContext
     * @param videoDeviceInfo
     * @return
     */

    public static CustomStreamTrack createCameraVideoTrack(String encoderConfig, String multiStreamConfig, CustomStreamTrack.VideoMode videoMode, boolean facingBack, Context appContext, VideoDeviceInfo videoDeviceInfo) {
        // Without CAMERA this reports error 3004 to the log and to every room listener and returns
        // null.
        if (!checkPermission(appContext,Manifest.permission.CAMERA)) {
            JSONObject errorCodes = Errors.getErrors(3004);
            if (errorCodes != null) {
                try {
                    String errorMessage = errorCodes.getString("message");
                    Map<String, String> errorLog = new HashMap<>();
                    errorLog.put("error", "Error in createCameraVideoTrack() :: Permission not allowed");
                    VideoSDKLogs.createLog(errorMessage, "ERROR", errorLog, true);
                    for (RoomEventListener roomEventListener: Singleton.getListeners()) {
                        roomEventListener.onError(errorCodes);
                    }
                } catch (JSONException e) {
                    Logger.error("createCameraVideoTrack() | jsonException");
                }
            }
            return null;
        }

        // Stop previous capture, if active
        peerConnectionUtils.stopCapture();
        try {
            // Null or "" selects "h480p_w720p". An unknown profile name makes getJSONObject throw,
            // which the catch below turns into a null return.
            encoderConfig = isNullOrEmpty(encoderConfig) ? "h480p_w720p" : encoderConfig;
            JSONObject mediaConstraints = Config.getVideoProfiles().getJSONObject(encoderConfig);
            // The profile supplies height, width and frameRate. No capturer observer is passed,
            // and a null device id is passed when no device is given. The source is kept in
            // mVideoSource and handed to both the track and the CustomStreamTrack.
            mVideoSource = peerConnectionUtils.createVideoSource(appContext, mediaConstraints.getInt("height"), mediaConstraints.getInt("width"), mediaConstraints.getInt("frameRate"), multiStreamConfig, null, videoDeviceInfo != null ? videoDeviceInfo.getDeviceId() : null);
            VideoTrack videoTrack = peerConnectionUtils.createVideoTrack(appContext, "video", mediaConstraints.getInt("height"), mediaConstraints.getInt("width"), mediaConstraints.getInt("frameRate"), multiStreamConfig, mVideoSource, videoDeviceInfo != null ? videoDeviceInfo.getDeviceId() : null);
            return new CustomStreamTrack(videoTrack, encoderConfig, peerConnectionUtils, videoMode, facingBack, mVideoSource, multiStreamConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     *
     * @param profile
     * @param appContext
     * @param observer
     * @return
     */
    public static CustomStreamTrack createCameraVideoTrack(String profile, String multiStreamConfig, CustomStreamTrack.VideoMode videoMode, boolean webcamFacingModeFront, Context appContext, CapturerObserver observer,VideoDeviceInfo videoDeviceInfo) {
        if (!checkPermission(appContext,Manifest.permission.CAMERA)) {
            JSONObject errorCodes = Errors.getErrors(3004);
            if (errorCodes != null) {
                try {
                    String errorMessage = errorCodes.getString("message");
                    Map<String, String> errorLog = new HashMap<>();
                    errorLog.put("error", "Error in createCameraVideoTrack() :: Permission not allowed");
                    VideoSDKLogs.createLog(errorMessage, "ERROR", errorLog, true);
                    for (RoomEventListener roomEventListener: Singleton.getListeners()) {
                        roomEventListener.onError(errorCodes);
                    }
                } catch (JSONException e) {
                    Logger.error("createCameraVideoTrack() | jsonException");
                }
            }
            return null;
        }

        // Stop previous capture, if active
        peerConnectionUtils.stopCapture();
        try {
            profile = isNullOrEmpty(profile) ? "h480p_w720p" : profile;
            JSONObject mediaConstraints = Config.getVideoProfiles().getJSONObject(profile);
            mVideoSource = peerConnectionUtils.createVideoSource(appContext, mediaConstraints.getInt("height"), mediaConstraints.getInt("width"), mediaConstraints.getInt("frameRate"), multiStreamConfig, observer, videoDeviceInfo != null ? videoDeviceInfo.getDeviceId() : null);
            VideoTrack videoTrack = peerConnectionUtils.createVideoTrack(appContext, "video", mediaConstraints.getInt("height"), mediaConstraints.getInt("width"), mediaConstraints.getInt("frameRate"), multiStreamConfig, mVideoSource, videoDeviceInfo != null ? videoDeviceInfo.getDeviceId() : null);
            return new CustomStreamTrack(videoTrack, profile, peerConnectionUtils, videoMode, webcamFacingModeFront, mVideoSource, multiStreamConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface CustomTrackListener {
        void onTrackReady(CustomStreamTrack track);
    }

    /**
     * A null intent reports null through the listener at once, without starting anything.
     * Otherwise it stops any earlier screen capture, starts ScreenShareService and builds the
     * track after a 2000 ms delay. The no-argument Handler binds to the calling thread's Looper,
     * so this must be called from a thread that has one, usually the main thread, and the listener
     * runs there later.
     */
    public static void createScreenShareVideoTrack(String encoderConfig, Intent intent, Context appContext, CustomTrackListener customTrackListener) {
        if (intent == null) {
            customTrackListener.onTrackReady(null);
        } else {
            peerConnectionUtils.stopScreenShareCapture();
            appContext.startService(new Intent(appContext, ScreenShareService.class));
            new Handler().postDelayed(() -> {
                try {
                    // A null encoderConfig selects "h720p_15fps" for the constraints, but the
                    // CustomStreamTrack still receives the null value. If the profile lookup
                    // throws JSONException, onTrackReady receives null.
                    JSONObject mediaConstraints = (encoderConfig != null) ? Config.getScreenShareProfiles().getJSONObject(encoderConfig) : Config.getScreenShareProfiles().getJSONObject("h720p_15fps");
                    VideoTrack videoTrack = peerConnectionUtils.createScreenShareVideoTrack(appContext, "share", intent, mediaConstraints);
                    customTrackListener.onTrackReady(new CustomStreamTrack(videoTrack, encoderConfig,peerConnectionUtils));
                } catch (JSONException e) {
                    e.printStackTrace();
                    customTrackListener.onTrackReady(null);
                }
            }, 2000);
        }
    }

    /**
     * Receives the selected device, which may be null, together with the full current device set
     * each time.
     */
    public interface AudioDeviceChangeEvent {
        void onAudioDeviceChanged(AudioDeviceInfo selectedAudioDevice, Set<AudioDeviceInfo> availableAudioDevices);
    }


    /**
     * Each constant's name() is the exact string that initMeeting() accepts for the transport
     * preference.
     */
    public enum PreferredProtocol {
        /**
         * use only udp connection
         */
        UDP_ONLY,
        /**
         * use first udp then tcp connection
         */
        UDP_OVER_TCP,

        /**
         * use tcp connection
         */
        TCP_ONLY
    }

}
