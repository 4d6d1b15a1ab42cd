/*
 * Runs the voice call for one card table on top of the VideoSDK meeting library and reports its
 * progress to the game server and to the table screen. The seated players are kept as UserACModel
 * entries, and the people in the call are kept as SDK Participants. A meeting starts only when the
 * local player has call time, the record permission is granted and at least two seated players
 * have time and permission. A CALL_RUNNING heartbeat runs on one Handler, and per-seat countdown
 * CallTimers run on another. Those timers report ticks to the TimerListener activity. The same
 * single instance also drives milestone reward dialogs, rewarded ads and feedback dialogs, and
 * most of these stay inert until setReward supplies a config.
 */
package audiocall;

import callbacks.ActionCallback;
import callbacks.TimerListener;
import listeners.DontShowAgainListener;
import utils.C;
import app.ads.AdCallback;

import ads.Advertisement;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.miraria.ResourceIds2;
import com.miraria.StringResources;
import com.miraria.Table_Screen;
import com.miraria.model.ACReward;
import com.miraria.model.FeedbackData;
import com.miraria.model.UserACModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import live.videosdk.rtc.android.Meeting;
import live.videosdk.rtc.android.Participant;
import live.videosdk.rtc.android.Stream;
import live.videosdk.rtc.android.VideoSDK;
import live.videosdk.rtc.android.lib.MeetingState;
import live.videosdk.rtc.android.listeners.MeetingEventListener;
import live.videosdk.rtc.android.listeners.ParticipantEventListener;

import app.dialog.ACRewardDialog;
import app.dialog.AnimatedDialog;
import app.dialog.ClaimDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DontShowAgainDialog;
import app.dialog.ExperienceFeedbackDialog;
import app.dialog.ImprovementFeedbackDialog;
import app.dialog.SimpleMessageDialog;

import tableContext.AnalyticsListener;
import tableContext.MuteListener;

import org.json.JSONObject;

import utils.EventSender;
import utils.Logger2;
import utils.NoConnectionPopup;
import utils.PreferenceManager;

public class AudioCallManager {

    /**
     * Singleton read and written under double-checked locking in getInstance. It is volatile so
     * that another thread never sees a half-built instance.
     */
    private static volatile AudioCallManager getInstanceField;
    /**
     * Activity from the most recent getInstance call. hasRecordPermission and
     * dismissPermissionDialog use it, and every getInstance call replaces it.
     */
    private Activity activity;

    private String getLogTagField = "audiocallmanager";
    private String getSourceTag = "audio5625";
    /**
     * The live SDK meeting, where null means no call. Only startAudioSdk sets it, and
     * removeInstance and onMeetingLeft clear it. isMeetingActive, clickOnRejoin, onAutoReconnect
     * and the join paths all branch on it.
     */
    private Meeting getMeetingField;
    /**
     * Reward and feature config given through setReward. While it is null, isAudioCallEnabled is
     * false, so the dialogs and startAudioSdk do nothing.
     */
    private ACReward getRewardValue;
    /**
     * Last state reported by onMeetingStateChanged. onMuteUnmuteClick acts only while it is
     * CONNECTED.
     */
    private MeetingState getMeetingStateField;
    /**
     * Seat model of this device's own player. A join call with the local flag sets it, and so does
     * updateUserTime when the stored user id matches. It supplies the user id, table id, token and
     * remaining time for the server events.
     */
    private UserACModel getLocalUser;

    /**
     * Count of milestones reached. claimMilestoneReward reads it as a 1-based position in the
     * reward array, so a count of 3 claims the item at index 2, and a count of 0 claims nothing.
     */
    private int getMilestoneIndexField = 0;
    private FeedbackData feedbackData;

    private AnimatedDialog getSetupDialog;
    private ACRewardDialog getRewardPopup;
    private DontShowAgainDialog getAudioDialog;

    /**
     * Running CallTimers keyed by seat index. startTimer creates the map lazily and removeTimers
     * sets it back to null, which is why every reader checks for null first.
     */
    private HashMap<Integer, CallTimer> getTableCallback;
    /**
     * Set only when the bound activity is a Table_Screen. It receives the byte event codes (0, 2,
     * 3, 4, 5, 6, 7) that this class emits.
     */
    private ActionCallback getTableCallbackField;// listener Table Screen
    private AnalyticsListener eventListener;

    /**
     * Handler that runs the CallTimers and the delayed join notifications. The no-argument
     * constructor binds it to the Looper of the creating thread. removeTimers nulls it, so
     * startTimer and playerJoinOnTable recreate it before use.
     */
    private Handler getRewardField;
    /**
     * Receives timer ticks, timer finishes and participant stream changes. Like the action
     * callback, it is bound only for a Table_Screen.
     */
    private TimerListener getMuteStates;
    /**
     * Every seated player. contains and remove go through UserACModel.equals, so the callers only
     * have to build a model that compares equal.
     */
    private List<UserACModel> getUserModelsField = new ArrayList<>();
    /**
     * Participants known to the call. startAudioSdk adds the local participant and
     * onParticipantJoined adds remote ones, so a size of 1 means only the local player is left.
     */
    private ArrayList<Participant> getParticipantsField = new ArrayList<>();
    /**
     * Reason sent in the audio_call_disabled analytics bundle when the meeting is left. endMeeting
     * and playerLeaveTable overwrite it.
     */
    private String endReason = "manual_btn"; // "manual_btn", "auto_disconnected"
    /**
     * End reason passed to the latest startAudioSdk. When it is non-empty, onMeetingJoined treats
     * the join as a reconnect and logs a rejoin success.
     */
    private String getPendingRoomNote = "";

    /**
     * Local microphone mute state. onMuteUnmuteClick toggles it, onResume applies it again, and
     * ending or resetting the call clears it.
     */
    private boolean isMicMuted = false;
    ArrayList extraList = new ArrayList<>();


    /**
     * Set through setFromRejoin and sent as isFromRejoin in START_AUDIO_CALL and
     * GET_AUDIO_CALL_MEMBERS.
     */
    private boolean getEndReason = false;
    /**
     * Set to true by onMeetingJoined and returned by isCallActive.
     */
    private boolean getPendingNote = false;
    /**
     * Set when requestAudioPermission opens the system app settings. The next onResume consumes it
     * so that it checks the permission again instead of restoring audio.
     */
    private boolean awaitingSettings = false;
    /**
     * Stored by showMilestoneReward. showRewardPopup reads it to choose between refreshing the
     * open dialog and opening a new one.
     */
    private boolean autoClaim = false;
    /**
     * Written through setAudioOnByDefault. startAudioSdk sets it to true and sendRejoinEvent sets
     * it to false.
     */
    private boolean isRejoinPending = true;

    /**
     * Desired audio state per participant id (true means audible). Joins add true and
     * onMuteUnmuteClick stores the toggled value. onResume and onStreamEnabled apply it again, and
     * removeTimers clears it.
     */
    private HashMap<String, Boolean> getLocalUserModel = new HashMap<>();
    /**
     * True from onPause until onResume. While it is set, audio streams that get re-enabled are
     * switched off again and the local mic is muted again.
     */
    private boolean getMeetingState = false;


    /**
     * Room id stored by startAudioCall or setMeetingRoom. startAudioSdk refuses to start while it
     * is null.
     */
    private String getMeetingId;

    /**
     * Handler for the CALL_RUNNING heartbeat. It is created with the instance and is never nulled,
     * unlike the one for the seat timers.
     */
    private final Handler getTimerHandlerField = new Handler();

    // Sends CALL_RUNNING periodically while the meeting is active and the socket is connected
    public Runnable getTimers = new Runnable() {
        @Override
        public void run() {
            // Each run checks the socket and the meeting again. Once either is gone, the loop
            // stops rescheduling itself, and only onMeetingJoined posts it again.
            if (C.getInstance().appContext.isConnected()) {
                if (getMeetingField != null) {
                    if (getLocalUser != null) {
                        try {
                            JSONObject data = new JSONObject();
                            data.put("userId", PreferenceManager.getStoredUserId());
                            data.put("tableId", getLocalUser.getTableID());
                            EventSender.sendEvent(data, "CALL_RUNNING");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reschedules even when the local player is not yet known, so the heartbeat
                    // resumes once that player is set. The interval comes from the config, which
                    // onMeetingJoined confirms is non-null before the first post.
                    getTimerHandlerField.postDelayed(this, getRewardValue.getCallRunningEventTime());

                } else {
                    getTimerHandlerField.removeCallbacks(this);
                }
            } else {
                getTimerHandlerField.removeCallbacks(this);
            }
        }
    };


    /**
     * Private so that instances come only from getInstance.
     */
    private AudioCallManager() {
    }

    /**
     * Passing true for from drops the current instance, so a new one starts with empty lists and
     * fresh flags. Every call then rebinds the activity and, depending on its type, the table,
     * timer and analytics listeners. It also refreshes the global audio-permission flag.
     */
    public static AudioCallManager getInstance(Activity activity, boolean from) {
        if (from) {
            if (getInstanceField != null) {
                getInstanceField.removeInstance(0);
            }
            getInstanceField = null;
        }

        // Double-check locking
        if (getInstanceField == null) {
            synchronized (AudioCallManager.class) {
                if (getInstanceField == null) {
                    getInstanceField = new AudioCallManager();
                }
            }
        }

        getInstanceField.activity = activity;

        // The casts assume that a Table_Screen implements both ActionCallback and TimerListener.
        // Any other activity leaves the previous listeners in place.
        if (activity instanceof Table_Screen) {
            getInstanceField.getTableCallbackField = (ActionCallback) activity;
            getInstanceField.getMuteStates = (TimerListener) activity;

        }

        if (activity instanceof AnalyticsListener) {
            getInstanceField.eventListener = (AnalyticsListener) activity;
        }

        // Lets other code read the permission state without holding this manager.
        C.getInstance().isAudioPermissionGranted = getInstanceField.hasRecordPermission();
        return getInstanceField;
    }

    /**
     * Checks RECORD_AUDIO against whichever activity was bound last.
     */
    private boolean hasRecordPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A persisted counter limits the system prompt to two attempts. Stored 0 or 1 shows the prompt
     * and increments the counter. Stored 2 or more opens this app's settings page instead, because
     * the system may no longer show the prompt. The result of request code 102 goes to the
     * activity.
     */
    public void requestAudioPermission(Activity activity) {
        Logger2.logRequest(getLogTagField, "requestPermission", "PreferenceManager.getPermissionAsk() : " + PreferenceManager.getPermissionAsk());
        if (PreferenceManager.getPermissionAsk() < 2) {
            PreferenceManager.setPermissionAsk(PreferenceManager.getPermissionAsk() + 1);
            // On Android 12 (API 31, S) and later, BLUETOOTH_CONNECT is requested together with
            // the microphone permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.BLUETOOTH_CONNECT
                        },
                        102);
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        102);
            }
        } else {
            // Set before leaving for settings so that onResume knows to check the permission
            // again.
            awaitingSettings = true;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivity(intent);
        }
    }

    /**
     * Full teardown of the call. The argument is only logged. endMeeting asks the SDK to leave and
     * cancels every seat timer. Detaching the listeners before the meeting is nulled keeps later
     * SDK callbacks from this meeting out of this manager.
     */
    public void removeInstance(int i) {
        try {
            getParticipantsField.clear();
            getUserModelsField.clear();
            isMicMuted = false;
            getPendingNote = false;
            awaitingSettings = false;
            getTimerHandlerField.removeCallbacks(getTimers);
            Logger2.logRequest(getLogTagField, "removeInstance", "i : " + i);
            endMeeting(3, "manual_btn", true);
            if (getMeetingField != null) {
                getMeetingField.removeAllListeners();
                getMeetingField.getLocalParticipant().removeAllListeners();
            }


            getMeetingField = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Outside the try, so the room id is cleared even when teardown throws.
        getMeetingId = null;
    }

    /**
     * Sent from onMeetingJoined once the SDK confirms the join. Without a local player, nothing is
     * sent.
     */
    public void sendStartAudioCall() {
        try {
            Logger2.logRequest(getLogTagField, "callStart", "localUserModel : " + getLocalUser);
            if (getLocalUser != null) {
                JSONObject data = new JSONObject();
                data.put("userId", getLocalUser.getUserID());
                data.put("tableId", getLocalUser.getTableID());
                data.put("isFromRejoin", getEndReason);
                EventSender.sendEvent(data, "START_AUDIO_CALL");
            }
        } catch (Exception e) {
            Logger2.logRequest(getLogTagField, "callStart", "SAC error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    //END_AUDIO_CALL
    public void sendEndAudioCall() {
        // Sent from onMeetingLeft after the local cleanup has run.
        Logger2.logRequest(getLogTagField, "callEnd", "localUserModel : " + getLocalUser);
        try {
            if (getLocalUser != null) {
                JSONObject data = new JSONObject();
                data.put("userId", getLocalUser.getUserID());
                data.put("tableId", getLocalUser.getTableID());
                EventSender.sendEvent(data, "END_AUDIO_CALL");
            }
        } catch (Exception e) {
            Logger2.logRequest(getLogTagField, "callEnd", "EAC error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uses the stored user id rather than the seat model, so fetchAcRewardIfMissing can ask for
     * the config before anyone is seated.
     */
    public void sendAcDataRequest() {
        try {
            JSONObject data = new JSONObject();
            data.put("userId", PreferenceManager.getStoredUserId());
            EventSender.sendEvent(data, "ACDT");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setAudioOnByDefault(boolean audioOnByDefault) {
        this.isRejoinPending = audioOnByDefault;
    }

    /**
     * True from startAudioSdk until removeInstance or onMeetingLeft clears the meeting.
     */
    public boolean isMeetingActive() {
        return getMeetingField != null;
    }

    /**
     * Reports the flag that onMeetingJoined sets, not whether a meeting object exists.
     */
    public boolean isCallActive() {
        return getPendingNote;
    }

    /**
     * Also used as the close callback of the DontShowAgainDialog built in showPermissionDialog.
     */
    public void dismissPermissionDialog() {
        try {

            if (getAudioDialog != null && getAudioDialog.isShowing()) {
                C.dismissDialog(activity, getAudioDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dialogs must be touched on the UI thread, so showRewardPopup is posted there.
     */
    public void startRejoinFlow(Activity activity) {
        try {
            activity.runOnUiThread(() -> showRewardPopup(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments are seat index, user id, remaining milliseconds, a replace flag and the
     * permission flag. A negative index does nothing. The map and handler are created here on the
     * calling thread, because a no-argument Handler needs that thread's Looper. The rest is posted to that handler, so it runs in order with the other
     * work on that thread.
     */
    public void startTimer(int i, String str, long long1, boolean z, boolean z2) {

        try {

            if (getTableCallback == null) {
                getTableCallback = new HashMap<>();
            }
            if (getRewardField == null) {
                getRewardField = new Handler();
            }
            if (i < 0) {
                return;
            }

            getRewardField.post(() -> {
                // removeTimers may have run since this was posted.
                if (getTableCallback == null || getRewardField == null) {
                    return;
                }
                // Replace path: cancels any timer already on this seat and posts a new one. The
                // new timer's total time and remaining time both equal long1.
                if (z) {
                    Logger2.logRequest(getLogTagField, "removeTimer", "timers.keySet() before : " + getTableCallback.keySet());
                    if (!getTableCallback.isEmpty() && getTableCallback.containsKey(i)) {

                        CallTimer time = getTableCallback.get(i);
                        if (time != null) {
                            getRewardField.removeCallbacks(time);
                        }
                    }
                    getTableCallback.remove(i);
                    Logger2.logRequest(getLogTagField, "removeTimer", "timers.keySet() after : " + getTableCallback.keySet());

                    CallTimer callTimer = new CallTimer(i, str, long1, z2);
                    getTableCallback.put(i, callTimer);
                    getRewardField.post(callTimer);
                } else {
                    // Non-replace path: only players already in the call get a timer. An existing
                    // timer keeps its total time and only has its remaining time overwritten. For
                    // example, a timer at 40000 that receives 90000 reports 89000 on its next
                    // tick.
                    if (getParticipantsField.stream().anyMatch(model -> isSameParticipant(str, model))) {
                        if (!getTableCallback.containsKey(i)){
                            Logger2.logRequest("TAG452", "startTimer", "00");

                            CallTimer callTimer = new CallTimer(i, str, long1, z2);
                            getTableCallback.put(i, callTimer);
                            getRewardField.post(callTimer);
                        }else {
                            CallTimer time = getTableCallback.get(i);
                            Logger2.logRequest("TAG452", "startTimer", "11 : "+time);

                            if (time != null) {
                                time.setRemainingTime(long1);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            Logger2.logRequest("TAG452", "startTimer", " error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Used by the reward dialogs and by claimMilestoneReward as the number of milestones reached.
     */
    public int getMilestoneCount() {
        return getMilestoneIndexField;
    }

    public void setMilestoneCount(int milestoneCount) {
        this.getMilestoneIndexField = milestoneCount;
    }

    /**
     * Does nothing for a finishing or destroyed activity. After a trip to settings, it clears the
     * paused flag and checks the permission again and reports it. Otherwise it clears the paused flag, applies isMicMuted
     * to the local mic, and sets every audio track to the state recorded in getLocalUserModel.
     */
    public void onResume(Activity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (awaitingSettings) {

            awaitingSettings = false;
            getMeetingState = false;
            // Only a granted permission is reported to the server. A refusal in settings leaves
            // everything unchanged.
            if (hasRecordPermission()) {
                C.getInstance().isAudioPermissionGranted = true;
                updateAcPermission();


            }
        } else {
            try {
                getMeetingState = false;
                if (getMeetingField != null && getMeetingField.getLocalParticipant() != null) {
                    if (isMicMuted) {
                        getMeetingField.muteMic();
                    } else {
                        getMeetingField.unmuteMic();
                    }
                    // Only participants with an entry are restored. A participant without one
                    // keeps the disabled state that onPause left.
                    if (!getLocalUserModel.isEmpty()) {
                        for (Participant p : getParticipantsField) {
                            for (Map.Entry<String, Stream> entry : p.getStreams().entrySet()) {
                                Stream stream = entry.getValue();
                                if (stream.getKind().equalsIgnoreCase("audio") && getLocalUserModel.containsKey(p.getId())) {
                                    boolean isMic = Boolean.TRUE.equals(getLocalUserModel.get(p.getId()));
                                    stream.getTrack().setEnabled(isMic);
                                }
                            }
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The paused flag is set even for a finishing activity. Then the local mic is muted and every
     * known audio track, including the local participant's, is disabled. The participant listeners
     * use the flag to keep those tracks off if the SDK re-enables them.
     */
    public void onPause(Activity activity) {
        getMeetingState = true;
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                if (getMeetingField != null) {
                    getMeetingField.muteMic();
                    for (Participant p : getParticipantsField) {
                        for (Map.Entry<String, Stream> entry : p.getStreams().entrySet()) {
                            Stream stream = entry.getValue();
                            if (stream.getKind().equalsIgnoreCase("audio")) {
                                stream.getTrack().setEnabled(false);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the feature is off, this returns without calling the listener, so callers must not wait
     * for it in that case. A missing permission shows an explanation ConfirmDialog, and
     * onPermissionResult handles its answer. A granted permission completes the listener at once.
     */
    public void requestRecordPermission(Activity fromComponent, DontShowAgainListener dontShowAgainListener) {
        if (!isAudioCallEnabled(fromComponent)) {

            return;

        }
        if (!hasRecordPermission()) {
            new ConfirmDialog(fromComponent, StringResources.StringResource3, (type, value, isConfirmed) -> onPermissionResult(dontShowAgainListener, fromComponent, type, value, isConfirmed));
        } else if (dontShowAgainListener != null) {
            dontShowAgainListener.onComplete();
        }
    }

    /**
     * Claims the current milestone first. With autoClaim set, it only refreshes a reward dialog
     * that is already showing, so nothing appears if none is open. Otherwise it opens the reward
     * popup.
     */
    private void showRewardPopup(Activity activity) {
        claimMilestoneReward();
        if (autoClaim) {
            if (isRewardDialogShowing()) {
                getRewardPopup.updateRewards(activity, getMilestoneCount());
            }
        } else {
            showAcRewardPopup(1, activity);
        }
    }

    // Sends the bonus of the milestone reached last
    private void claimMilestoneReward() {
        // Nothing is claimed without config, with an empty reward array, or before the first
        // milestone.
        if (getRewardValue != null && !getRewardValue.getAudioCallRewardArray().isEmpty() && getMilestoneCount() > 0) {
            ACReward.ACRewardItem item = (ACReward.ACRewardItem) getRewardValue.getAudioCallRewardArray().get(getMilestoneCount() - 1);
            String[] strArr = {String.valueOf(item.getChip()), String.valueOf(item.getDiamond()), String.valueOf(item.getAc())};
            List<String> filteredList = Arrays.stream(strArr)
                    .filter(value -> isNotZero(value))
                    .collect(Collectors.toList());
            try {
                // Events with the count in their name are sent only below 20, so count 5 logs
                // milestone_reward_claimed_5. Reaching the last item, for example 10 of 10, also
                // logs milestone_reward_reached.
                if (getMilestoneCount() < 20) {
                    logEvent("milestone_reward_claimed_" + getMilestoneCount());
                }
                if (getMilestoneCount() == getRewardValue.getAudioCallRewardArray().size()) {
                    logEvent("milestone_reward_reached");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Milestone bonuses carry an empty table id and the reason milestone.
            sendBonusData(item, "", "milestone");
        }
    }

    /**
     * True only when a config is present and its audio-call flow is not switched off. Every dialog
     * entry point depends on this.
     */
    public boolean isAudioCallEnabled(Activity activity) {
        return getRewardValue != null && !getRewardValue.isAudioCallFlowOff();
    }

    /**
     * While the socket is down, a NoConnectionPopup appears after 500 ms on the main looper.
     * Otherwise the server is asked with UPDATE_AC_CLAIM_CUNT to update the claim count. This runs
     * after a rewarded ad pays out.
     */
    private void refreshClaimCount(Activity activity) {
        try {
            if (!C.getInstance().appContext.isConnected()) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> showNoConnectionToast(activity), 500);
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(C.getInstance().keys.userId, PreferenceManager.getStoredUserId());
                EventSender.sendEvent(jsonObject, "UPDATE_AC_CLAIM_CUNT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sent each time onParticipantJoined sees a participant while a meeting exists.
     */
    public void fetchAudioCallMembers() {
        Logger2.logRequest(getLogTagField, "fetchGACMData", "localUserModel : " + getLocalUser);
        try {
            if (getLocalUser != null) {
                JSONObject data = new JSONObject();
                data.put("userId", getLocalUser.getUserID());
                data.put("tableId", getLocalUser.getTableID());
                data.put("isFromRejoin", getEndReason);
                EventSender.sendEvent(data, "GET_AUDIO_CALL_MEMBERS");
            }
        } catch (Exception e) {
            Logger2.logRequest(getLogTagField,"fetchGACMData","GACM error : "+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Called from onResume after the player returns from settings with the permission granted.
     * Without a local player or the permission, nothing is sent.
     */
    public void updateAcPermission() {
        try {
            if (getLocalUser != null && hasRecordPermission()) {
                JSONObject data = new JSONObject();
                data.put("userId", getLocalUser.getUserID());
                data.put("tableId", getLocalUser.getTableID());
                data.put("isEnableACPermission", true);
                EventSender.sendEvent(data, "UPDATE_AC_PERMISSION");
            }
        } catch (Exception e) {
            Logger2.logRequest(getLogTagField, "fetchGACMData", "GACM error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The listener is completed at once when the feature is off, when there is no feedback data,
     * or when feedback was already granted, so a caller's chain of prompts continues. Otherwise
     * the messages from the experience dialog go to handleFeedbackMessage, which completes the
     * listener later.
     */
    public void showFeedback(Activity activity, DontShowAgainListener dontShowAgainListener) {
        if (!isAudioCallEnabled(activity)) {

            dontShowAgainListener.onComplete();
            return;
        }
        if (feedbackData == null || feedbackData.isIsGrantFeedback()) {
            dontShowAgainListener.onComplete();
            return;
        }
        ExperienceFeedbackDialog feedbackDialog = new ExperienceFeedbackDialog(activity, feedbackData, StringResources.StringResource3);
        feedbackDialog.setMessageListener(message -> handleFeedbackMessage(dontShowAgainListener, activity, message));
        C.showDialogSafe(activity, feedbackDialog, StringResources.StringResource3);
    }

    /**
     * First, every seated player is announced again with event code 6. Then, only when
     * isEnableACPermission is false, the call is started from the local player's stored meeting
     * info if it holds a roomId and the player still has time. Meeting info that is not a JSON
     * object throws, and the catch absorbs it.
     */
    public void rejoinAllUsers(Activity activity, boolean isEnableACPermission) {
        try {
            for (UserACModel model : getUserModelsField) {
                if (getTableCallbackField != null) {
                    getTableCallbackField.onAudioCallEvent((byte) 6, model.getUserID(), false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getLocalUser != null && !isEnableACPermission) {
                JSONObject meetingInfoJson = new JSONObject(getLocalUser.getMeetingInfo());

                if (meetingInfoJson.length() != 0) {
                    if (meetingInfoJson.has("roomId")) {
                        if (getLocalUser.getAcTime() > 0) {
                            // The leading 3 is only logged by startAudioCall, which still checks
                            // for two players with time.
                            startAudioCall(3, activity, getLocalUser.getUserToken(), meetingInfoJson.getString("roomId"), "");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike showFeedback, this returns without completing the listener when the feature is off or
     * there is no feedback data.
     */
    public void showFeedbackPrompt(Activity activity, boolean dislikedWithFeedback, DontShowAgainListener dontShowAgainListener) {
        if (!isAudioCallEnabled(activity)) {

            return;
        }
        if (feedbackData == null) {
            return;
        }
        ImprovementFeedbackDialog improvementFeedbackDialog = new ImprovementFeedbackDialog(activity, feedbackData, dislikedWithFeedback, StringResources.StringResource3);
        improvementFeedbackDialog.setMessageListener(message -> handleFeedbackMessageAlt(dontShowAgainListener, activity, dislikedWithFeedback, message));
        C.showDialogSafe(activity, improvementFeedbackDialog, StringResources.StringResource3);

    }


    /**
     * Shows the sign-up claim dialog with the bonus time from the config. onAudioCallPopupResult
     * handles its result.
     */
    public void showSignUpBonus(Activity activity, DontShowAgainListener dontShowAgainListener) {
        if (!isAudioCallEnabled(activity)) {
            return;
        }
        new ClaimDialog(activity,
                getRewardValue != null ? getRewardValue.getAudioCallTimeSignUpBonus() : 30,
                StringResources.StringResource3,
                (type, message, show) -> onAudioCallPopupResult(activity, dontShowAgainListener, type, message, show));
    }

    /**
     * The payload keys come from AppConfig. ans is the chosen option's index and qOption is its
     * text.
     */
    public void sendAcFeedback(String fbQuestion, String qOption, int ans) {
        try {
            JSONObject data = new JSONObject();
            data.put(C.getInstance().keys.userId, PreferenceManager.getStoredUserId());
            data.put(C.getInstance().keys.question, fbQuestion);
            data.put(C.getInstance().keys.answer,qOption);
            data.put(C.getInstance().keys.answerIndex,ans);
            EventSender.sendEvent(data, "ADD_AC_FEEDBACK");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The answer goes to the server only when the AC-feedback preference is on, but the analytics
     * event is always logged. The listener completes when the closing message dialog is dismissed,
     * not when it is shown.
     */
    public void showFeedbackDialog(Activity activity, String key, String ansKey, int ans, boolean isFromFeed, DontShowAgainListener dontShowAgainListener) {
        if (!isAudioCallEnabled(activity)) {
            return;
        }
        Logger2.logRequest(getLogTagField, "showFeedbackDialog", "question : " + key);
        Logger2.logRequest(getLogTagField, "showFeedbackDialog", "ans : " + ans + " : " + ansKey);
        if (PreferenceManager.isAcFeedbackEnabled()) {
            sendAcFeedback(key, ansKey, ans);
        }
        logEvent("audio_call_feedback_given");

        SimpleMessageDialog messageDialog = new SimpleMessageDialog(activity, isFromFeed, StringResources.StringResource3);
        messageDialog.setOnDismissListener(dialog -> notifyDialogDismissed(dontShowAgainListener, dialog));
        C.showDialogSafe(activity, messageDialog, StringResources.StringResource3);
    }

    /**
     * Adapter from a dialog dismissal to the listener. The dialog argument is not used.
     */
    private static void notifyDialogDismissed(DontShowAgainListener callback, DialogInterface dialog) {
        callback.onComplete();
    }

    /**
     * Asks the server for the config only while none is stored. A stored config is never requested
     * again from here.
     */
    public void fetchAcRewardIfMissing() {
        try {
            if (getRewardValue == null) {
                sendAcDataRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ===================== Core logic ===================== */
    public void playerJoinOnTable(int i, Activity activity, int i2, String str, String str2, String str3, long long1, boolean z, String str4, String str5, boolean z2, boolean z3) {
        // Registers a seated player and may start the call. The arguments are: i (logged only), i2
        // (seat index), str (user id), str2 (name), str3 (token), long1 (call time in ms), z
        // (local player), str4 (meeting info JSON), str5, z2 (permission flag stored in the model)
        // and z3 (when true, the call is not started from this path).
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "i :: " + i);
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "index :: " + i2);
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "userId :: " + str);
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "userName :: " + str2);
        // Tokens are masked in the log.
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "userToken :: " + (str3 != null ? "***" : "null"));
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "audioCallTime :: " + long1);
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "meetingInfo :: " + str4);
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "isLocal : " + z);
        Logger2.logRequest(getLogTagField, "playerJoinOnTable", "isEnableACPermission :: " + z2);
        Logger2.logRequest(getLogTagField, "", " \n");

        UserACModel userACModel = new UserACModel(i2, str, str2, str3, str5, long1, str4, z2);

        // A local join replaces getLocalUser even when an equal model is already listed. In that
        // case the list keeps the earlier instance.
        if (z) {
            getLocalUser = userACModel;
        }
        if (!getUserModelsField.contains(userACModel)) {
            Logger2.logRequest(getLogTagField, "playerJoinOnTable", "00");
            getUserModelsField.add(userACModel);
        }
        Throwable th;
        try {

            // removeTimers may have nulled the handler, so it is rebuilt here on the calling
            // thread.
            if (getRewardField == null) {
                getRewardField = new Handler();
            }

            // After 800 ms, a local join announces every seated player with code 6, while a remote
            // join announces only that player.
            if (z) {

                for (UserACModel model : getUserModelsField) {
                    getRewardField.postDelayed(() -> notifyUserJoin(model), 800);
                }

            } else {
                getRewardField.postDelayed(() -> notifyUserJoinById(str), 800);
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                th = e2;
                th.printStackTrace();
                return;
            }
        }
        try {
            Logger2.logRequest(getLogTagField, "playerJoinTable", "meeting : " + getMeetingField);
            Logger2.logRequest(getLogTagField, "playerJoinTable", "localUserModel : " + getLocalUser);

            // The call is tried only when no meeting exists, the local player is known, the
            // joining player has time and z3 is false. str4 is the joining player's meeting info
            // and must parse to a JSON object with a roomId. For example, a remote player with
            // 120000 ms and a roomId leads to startAudioCall(2, ...) when the local player has
            // time. startAudioCall still requires two players with time and permission.
            if (getMeetingField == null && getLocalUser != null && long1 > 0 && !z3) {
                if (!str4.isEmpty()) {
                    if (getLocalUser.getAcTime() > 0) {
                        JSONObject meetingInfoJson = new JSONObject(str4);

                        if (meetingInfoJson.length() != 0) {
                            if (meetingInfoJson.has("roomId")) {
                                startAudioCall(2, activity, getLocalUser.getUserToken(), meetingInfoJson.getString("roomId"), "");
                            }
                        }
                    }
                }
            }
        } catch (Exception e2) {
            th = e2;
            th.printStackTrace();
            return;
        }
    }

    /**
     * Registers the player in the same way as playerJoinOnTable but sends no notifications and
     * never starts the call. Note that here the model's permission flag comes from z3, not z2.
     */
    public void playerJoinTableUsingGTI(int i, Activity activity, int i2, String str, String str2, String str3, long long1, boolean z, String str4, String str5, boolean z2, boolean z3) {
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "i :: " + i);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "index :: " + i2);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "userId :: " + str);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "userName :: " + str2);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "userToken :: " + (str3 != null ? "***" : "null"));
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "audioCallTime :: " + long1);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "meetingInfo :: " + str4);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "isLocal : " + z);
        Logger2.logRequest(getLogTagField, "playerJoinTableUsingGTI", "isEnableACPermission :: " + z3);
        Logger2.logRequest(getLogTagField, "", " \n");

        UserACModel userACModel = new UserACModel(i2, str, str2, str3, str5, long1, str4, z3);

        if (z) {
            getLocalUser = userACModel;
        }
        if (!getUserModelsField.contains(userACModel)) {
            Logger2.logRequest(getLogTagField, "playerJoinOnTable", "00");
            getUserModelsField.add(userACModel);
        }
    }

    /**
     * Sets the isFromRejoin value sent in the next start and member events.
     */
    public void setFromRejoin(boolean playAudioCallOnSuccess) {

        this.getEndReason = playAudioCallOnSuccess;
    }

    /**
     * Builds the dialog that the rewarded-ad onLoaded callback checks and dismisses.
     */
    public void createNoAdsDialog(Activity activity) {
        getSetupDialog = new AnimatedDialog(activity, StringResources.StringResource3);
    }

    /**
     * type is only logged. Without config, or with an empty reward array, a toast appears instead
     * of the dialog, and nothing appears when the feature is off.
     */
    public void showAcRewardPopup(int type, Activity activity) {
        Logger2.logRequest("TAG4512", "showACRewardPopup", "i : " + type);

        if (isAudioCallEnabled(activity)) {
            if (getRewardValue != null) {
                if (!getRewardValue.getAudioCallRewardArray().isEmpty()) {
                    showRewardDialog(activity, getMilestoneCount());
                } else {
                    showToast(activity, "Reward not available");
                }
            } else {
                showToast(activity, "Something went wrong");
            }
        }


    }

    /**
     * type is only logged and isDelete is not read. The SDK is asked to leave and end. The rest of
     * the cleanup runs in onMeetingLeft when the SDK reports it. removeTimers runs at once,
     * cancelling every seat timer and clearing the mic-state map.
     */
    public void endMeeting(int type, String reason, boolean isDelete) {
        Logger2.logRequest(getLogTagField, "endMeeting", "i : " + type);
        endReason = reason;
        isMicMuted = false;
        awaitingSettings = false;
        if (getMeetingField != null) {
            // Leave meeting first
            getMeetingField.leave();
            getMeetingField.end();
        }
        removeTimers(2);
    }

    /**
     * The index is passed as -1, so updateUserTime updates the player's model but never restarts a
     * seat timer.
     */
    public void updateRemoteUserTime(String s, long remainingTime, boolean isFromPurchase) {
        try {
            updateUserTime(-1, s, remainingTime, isFromPurchase);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the seat model through a placeholder that only needs to compare equal. The z flag
     * marks the player who left as this device's player. It sends code 7 and ends the meeting with
     * the manual_btn reason, which overwrites any auto_disconnected reason set just before.
     */
    public void playerLeaveTable(int i, String str, boolean z) {
        Logger2.logRequest(getLogTagField, "playerLeaveTable", "index :: " + i);
        Logger2.logRequest(getLogTagField, "playerLeaveTable", "userId :: " + str);
        Logger2.logRequest(getLogTagField, "playerLeaveTable", "\n");
        UserACModel userACModel = new UserACModel(i, str, "", "", "", 0, "", false);

        if (getUserModelsField.contains(userACModel)) {
            Logger2.logRequest(getLogTagField, "playerLeaveTable", "00");
            getUserModelsField.remove(userACModel);

        }

        // The count includes the local player, so 1 means that player now sits alone. For example,
        // three seated players minus one leaves two, and the call continues.
        if (getUserModelsField.size() == 1) {
            if (getMeetingField != null) {
                try {
                    endReason = "auto_disconnected";
                    getMeetingField.leave();
                    getMeetingField.end();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            removeTimers(1);
        }

        if (z) {
            if (getTableCallbackField != null) {
                getTableCallbackField.
                        onAudioCallEvent((byte) 7, str, false);
            }
            endMeeting(2, "manual_btn", true);
        }
    }

    /**
     * acTime is in minutes, because sendBonusData converts it: 5 becomes 300000 ms. The item's
     * type list holds "ac" so that the time is not sent as 0.
     */
    public void purchaseAudioCall(int acTime) {
        ACReward.ACRewardItem reward = new ACReward.ACRewardItem("", 0, 0, acTime,
                new ArrayList<>(Collections.singletonList("ac")));
        sendBonusData(reward, getLocalUser != null ? getLocalUser.getTableID() : "", "purchase");
    }


    /**
     * Handles the result of the permission explanation dialog.
     */
    private void onPermissionResult(DontShowAgainListener dontShowAgainListener, Activity activity, byte type, String message, boolean show) {
        // Confirming with the permission granted completes the listener. Confirming without it
        // triggers the system prompt or settings, and the listener is not completed here.
        // Declining completes it.
        if (show) {
            if (hasRecordPermission()) {
                if (dontShowAgainListener != null) {
                    dontShowAgainListener.onComplete();
                }
            } else {
                requestAudioPermission(activity);
            }
        } else {
            if (dontShowAgainListener != null) {
                dontShowAgainListener.onComplete();
            }
        }
    }

    /**
     * Handles the improvement feedback dialog messages.
     */
    private void handleFeedbackMessageAlt(DontShowAgainListener dontShowAgainListener, Activity activity, boolean dislikedWithFeedback, Message message) {
        // Code 8 carries the answer index in arg1 and the option text in obj. The title depends on
        // dislikedWithFeedback, and the answer is passed to showFeedbackDialog. Code 0 completes
        // the listener. Other codes are ignored.
        int msgCode = message.what;

        switch (msgCode) {
            case 8:
                int code = message.arg1;
                String title = dislikedWithFeedback
                        ? activity.getString(ResourceIds2.resourceId2131953176)
                        : activity.getString(ResourceIds2.resourceId2131953174);

                showFeedbackDialog(activity, title, message.obj.toString(), code, false, dontShowAgainListener);
                break;

            case 0:
                dontShowAgainListener.onComplete();
                Logger2.logRequest(getLogTagField, "showFeedbackDialog", "popup close");
                break;
        }
    }

    /**
     * Handles the experience feedback dialog messages.
     */
    private void handleFeedbackMessage(DontShowAgainListener dontShowAgainListener, Activity activity, Message message) {
        // For code 8 with answer 1, the message dialog is shown at once with isFromFeed set to
        // true. Any other answer opens the improvement prompt, with dislikedWithFeedback true only
        // for answer 2. For example, answer 3 opens the prompt with false. Code 0 completes the
        // listener.
        int msgCode = message.what;

        switch (msgCode) {
            case 8:
                int code = message.arg1;
                String title = activity.getString(ResourceIds2.resourceId2131952377);

                if (code == 1) {
                    showFeedbackDialog(activity, title, message.obj.toString(), code, true, dontShowAgainListener);
                } else {
                    boolean isPositive = (code == 2);
                    showFeedbackPrompt(activity, isPositive, dontShowAgainListener);
                }
                break;
            case 0:
                dontShowAgainListener.onComplete();
                Logger2.logRequest(getLogTagField, "showFeedbackDialog", "popup close");
                break;
        }
    }

    /**
     * Handles the AC reward popup action.
     */
    private void onRewardPopupResult(Activity activity, byte type, String message, boolean show) {
        // Type 1 starts the ad-backed milestone flow with autoClaim on and counts it as a claim
        // click. Type 0 closes the popup.
        switch (type) {
            case 1:
                showMilestoneReward(activity, true, false, true);
                break;
            case 0:
                C.dismissDialog(activity, getRewardPopup);
                break;
        }
    }

    /**
     * Handles the sign-up popup (audio call bonus dialog).
     */
    private void onAudioCallPopupResult(Activity activity, DontShowAgainListener listener, byte type, String message, boolean show) {
        // Type 9 only logs that the intro popup was shown. Every other type logs the close action
        // and then moves to the permission request with the same listener.
        if (type != 9) {
            try {
                if (message.equals("claim_button")) {
                    logEvent("audio_call_intro_popup_claim_btn_click");
                }
                logEvent("free_sign_up_minutes_claimed");

                Bundle bundle = new Bundle();
                bundle.putString("action", message);
                sendEvent("audio_call_intro_popup_closed", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestRecordPermission(activity, listener);
        } else {
            logEvent("audio_call_intro_popup_shown");
        }
    }

    /**
     * Create and set AC reward dialog listener
     *
     * @param activity
     */
    public void createRewardDialog(Activity activity) {
        // The config must be set, because its reward array is read at once. showRewardDialog
        // reaches this only after showAcRewardPopup has checked that.
        getRewardPopup = new ACRewardDialog(activity, getRewardValue.getAudioCallRewardArray(), StringResources.StringResource3);
        getRewardPopup.setListener((type, message, show) ->
                onRewardPopupResult(activity, type, message, show)
        );
    }

    /**
     * Check if AC reward dialog is currently showing
     */
    public boolean isRewardDialogShowing() {
        // False before the first createRewardDialog.
        return getRewardPopup != null && getRewardPopup.isShowing();
    }

    /* ===================== Audio SDK helpers ===================== */

    private Map createAudioTrackMap(Activity activity) {
        // Raw map keyed "mic" with a high_quality audio track. It is passed to initMeeting as the
        // custom track set.
        Map audioTracks = new HashMap();
        audioTracks.put("mic", VideoSDK.createAudioTrack("high_quality", activity));
        return audioTracks;
    }

    /* ===================== Event / IO helpers ===================== */
    public void sendEvent(String str, Bundle bundle) {
        // Analytics calls are dropped when the bound activity does not implement
        // AnalyticsListener.
        if (eventListener != null) {
            eventListener.sendEvent(str, bundle);
        }

    }

    public void logEvent(String str) {
        if (eventListener != null) {
            eventListener.logEvent(str);
        }
    }

    /**
     * Skips the toast for an activity that is finishing or destroyed, because showing UI on it can
     * fail.
     */
    private void showToast(Activity activity, String msg) {
        try {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the no-connection string resource and the app's NoConnectionPopup rather than a toast.
     */
    private void showNoConnectionToast(Activity activity) {
        Logger2.log(getLogTagField, "onClick: SOCKET NOT CONNECTED");
        String str1 = activity.getResources().getString(ResourceIds2.resourceId2131951715);
        new NoConnectionPopup(activity, str1);
    }

    /**
     * After the first call, the same dialog is dismissed and shown again. It keeps the activity
     * and reward array given when it was created, and only the milestone count changes.
     */
    private void showRewardDialog(Activity activity, int milestoneCount) {
        if (getRewardPopup != null) {
            C.dismissDialog(activity, getRewardPopup);
        } else {
            createRewardDialog(activity);
        }
        getRewardPopup.displayRewards(activity, milestoneCount);
        C.showDialog(activity, getRewardPopup, StringResources.StringResource3);
    }

    /**
     * Finds the player by user id and updates the time and permission. The model becomes
     * getLocalUser when the id is this device's user. A seat timer restarts only for a valid index
     * that already has one. For example, seat 2 with l = 60000 cancels the old timer and calls
     * startTimer(2, id, 60000, true, z), which posts a new timer with a total of 60000.
     */
    private void updateUserTime(int i, String str, long l, boolean z) {

        try {
            UserACModel currentModel = getUserModelsField.stream().filter(model -> isSameUser(str, model)).findFirst().orElse(null);
            if (currentModel != null && getUserModelsField.contains(currentModel)) {
                currentModel.setAcTime(l);
                currentModel.setEnableACPermission(z);
                if (currentModel.getUserID().equals(PreferenceManager.getStoredUserId())) {
                    getLocalUser = currentModel;
                }
                if (getTableCallback != null && i >= 0 && getTableCallback.containsKey(i)) {
                    CallTimer time = getTableCallback.get(i);
                    Logger2.logRequest(getLogTagField, "updateDataInList", "timeHandler : " + time);
                    if (time != null) {
                        getRewardField.removeCallbacks(time);
                    }
                    startTimer(i, str, l, true, z);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Code 6 tells the table that this player is seated for audio.
     */
    private void notifyUserJoin(UserACModel model) {
        if (getTableCallbackField != null) {
            getTableCallbackField.onAudioCallEvent((byte) 6, model.getUserID(), false);
        }
    }

    /**
     * Same code 6 event, used when only the id is at hand.
     */
    private void notifyUserJoinById(String userId) {

        if (getTableCallbackField != null) {
            getTableCallbackField.onAudioCallEvent((byte) 6, userId, false);
        }
    }

    /**
     * Asks the server to rejoin the call. The meeting itself starts later, on the server's answer
     * through onAutoReconnect or setMeetingRoom.
     */
    private void sendRejoinEvent() {
        try {
            if (getLocalUser != null) {
                JSONObject data = new JSONObject();
                data.put("userId", getLocalUser.getUserID());
                data.put("tableId", getLocalUser.getTableID());
                EventSender.sendEvent(data, "CALL_REJOIN");
                setAudioOnByDefault(false);
            }
        } catch (Exception e) {
            Logger2.logRequest(getLogTagField, "callStart", "SAC error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Chip and diamond amounts are sent as they are. The audio time converts minutes to
     * milliseconds only when the item's type list contains "ac", so ac = 10 sends 600000 and other
     * items send 0.
     */
    private void sendBonusData(ACReward.ACRewardItem item, String tableId, String type) {
        try {
            JSONObject data = new JSONObject();
            data.put("userId", PreferenceManager.getStoredUserId());
            data.put("chip", item.getChip());
            data.put("diamond", item.getDiamond());
            data.put("audioCallTime", item.getType().contains("ac")?(item.getAc() * 60 * 1000):0);
            data.put("tableId", tableId);
            data.put("reason", type);
            EventSender.sendEvent(data, "UPDATE_BONUS_DATA");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown only when the preference allows it and the feature is on. The dialog's callback
     * dismisses it again.
     */
    public void showPermissionDialog(Activity activity) {
        try {
            if (!PreferenceManager.isAudioCallDialogEnabled()) {
                return;
            }
            if (!isAudioCallEnabled(activity)) {
                return;
            }
            getAudioDialog = new DontShowAgainDialog(activity, StringResources.StringResource4, this::dismissPermissionDialog);
            C.showDialogSafe(activity, getAudioDialog, StringResources.StringResource4);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Without config, nothing happens. itemsLeft is the reward count minus the milestones reached.
     * For example, 5 rewards with a count of 5 leaves 0, and the reward popup opens instead of an
     * ad. Otherwise a rewarded ad is shown and its callbacks decide whether to ask the server for
     * the claim.
     */
    public void showMilestoneReward(Activity activity, boolean autoClaim, boolean noAdIntegration, boolean isFromClaim) {
        if (getRewardValue == null) {
            return;
        }

        this.autoClaim = autoClaim;
        int rewardCount = getRewardValue.getAudioCallRewardArray().size();
        int itemsLeft = rewardCount - getMilestoneCount();


        if (isFromClaim) {
            try {
                // The logged number is the milestone about to be earned, so a count of 3 logs
                // milestone_reward_btn_click_4.
                if (getMilestoneCount() < 20) {
                    logEvent("milestone_reward_btn_click_" + (getMilestoneCount() + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (itemsLeft <= 0) {
            showAcRewardPopup(0, activity);
        } else {
            if (!noAdIntegration) {
                Advertisement.getInstance(activity).isAdReady();
            }

            // Kept as a one-element array so the anonymous callback can set it. onHidden pays out
            // only if onRewarded ran first.
            final boolean[] rewardEarned = {false};

            Advertisement.getInstance(activity).showRewardedAd(activity, new AdCallback() {
                @Override
                public void onLoaded() {
                    try {
                        if (getMilestoneCount() < 20) {

                            // The suffix is the count plus 1 when the ad SDK is initialized and
                            // plus 2 when it is not. For example, a count of 3 gives 4 or 5.
                            logEvent("milestone_ad_load_success_" + (getMilestoneCount() + (Advertisement.getInstance(activity).sdkInitialized ? 1 : 2)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // If the no-ads dialog is still open when an ad loads, it is closed and the
                    // flow runs again. The second run passes noAdIntegration true and isFromClaim
                    // false, so the click event is not logged twice.
                    if (getSetupDialog != null && getSetupDialog.isShowing()) {
                        dismissNoAdsDialogOf(1, activity);
                        showMilestoneReward(activity, autoClaim, true, false);
                    }

                }

                // A failed load is only logged. The no-ads dialog stays as it is.
                @Override
                public void onLoadFailed() {
                    try {
                        if (getMilestoneCount() < 20) {
                            logEvent("milestone_ad_load_fail_" + getMilestoneCount());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onRewarded() {
                    rewardEarned[0] = true;
                }

                @Override
                public void onHidden() {

                    // The no-ads dialog is closed whenever the ad hides, whether or not it paid
                    // out.
                    dismissNoAdsDialogOf(4, activity);
                    // Only an ad that reported onRewarded leads to refreshClaimCount, so skipping
                    // the ad gives no claim.
                    if (rewardEarned[0]) {
                        try {
                            if (getMilestoneCount() < 20) {

                                logEvent("milestone_ad_watched_" + (getMilestoneCount() + 1));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Reward the user
                        refreshClaimCount(activity);
                    }
                }
            });

        }
    }

    /**
     * i is only logged, to tell the callers apart.
     */
    private void dismissNoAdsDialogOf(int i, Activity activity) {
        try {
            Logger2.logRequest("AdsPopup", "dismissNoAdsDialog",
                    "i : " + i + " : " + (getSetupDialog != null && getSetupDialog.isShowing()));
            if (getSetupDialog != null && getSetupDialog.isShowing()) {
                C.dismissDialog(activity, getSetupDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-seat countdown posted on getRewardField. startTimer posts it without delay, so the first
     * run already subtracts 1000. Starting from 3000, ticks report 2000 and then 1000, and the
     * third run reaches 0. updateUserTime then sets the player's time to 0 without a timer
     * restart, and onTimerFinished receives the original total of 3000.
     */
    private class CallTimer implements Runnable {
        private final String userId;
        private long remainingTime;
        private final int index;
        /**
         * Start value kept for onTimerFinished. setRemainingTime leaves it unchanged.
         */
        private long totalTime;
        private final boolean enableAcPermission;

        public CallTimer(int i, String str, long j, boolean z) {
            this.index = i;
            this.userId = str;
            this.remainingTime = j;
            this.totalTime = j;
            this.enableAcPermission = z;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Changes only the countdown; the next run subtracts 1000 from the new value.
         */
        public void setRemainingTime(long remainingTime) {
            this.remainingTime = remainingTime;
        }

        @Override
        public void run() {
            try {
                // Once removeTimers has nulled the handler, a pending run stops without
                // rescheduling.
                if (getRewardField != null) {
                    remainingTime = remainingTime - 1000;

                    if (remainingTime <= 0) {
                        getRewardField.removeCallbacks(this);
                        updateUserTime(-1, userId, 0, enableAcPermission);
                        if (getMuteStates != null)
                            getMuteStates.onTimerFinished(index, userId, totalTime);


                    } else {
                        Logger2.logRequest("TimerHandler", "run", "userId : " + userId + " : " + remainingTime);
                        if (getMuteStates != null) {

                            getMuteStates.onTimerTick(index, userId, remainingTime);
                        }
                        // Reschedule after 1 second
                        getRewardField.postDelayed(this, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Attaches the meeting-level listener. startAudioSdk calls this right after join, and only for
     * a meeting it just created.
     */
    public void addMeetingListener(Activity activity) {
        if (getMeetingField != null) {
            getMeetingField.addEventListener(new MeetingEventListener() {

                @Override
                public void onMeetingJoined() {
                    super.onMeetingJoined();
                    // Marks the call as active for isCallActive.
                    getPendingNote = true;

                    logEvent("audio_call_enabled");
                    // A non-empty end reason from the last start means this join is a reconnect.
                    if (!getPendingRoomNote.isEmpty()) {
                        logEvent("audio_call_rejoin_successful");
                    }
                    if (getRewardValue != null) {
                        // The first heartbeat runs one interval after the join, not immediately.
                        getTimerHandlerField.postDelayed(getTimers, getRewardValue.getCallRunningEventTime());
                    }


                    try {
                        Logger2.logRequest(getLogTagField, "onMeetingJoined", "join");

                        attachLocalParticipantListenerOf();

                        if (getTableCallbackField != null) {
                            // Code 2 tells the table that the local player is in the call, with an
                            // empty id if the SDK has no local participant.
                            getTableCallbackField.onAudioCallEvent((byte) 2, getMeetingField.getLocalParticipant() != null ? getMeetingField.getLocalParticipant().getId() : "", false);
                        }
                        if (getMeetingField != null) {
                            sendStartAudioCall();
                            if (getMeetingField.getLocalParticipant() != null) {
                                // The local participant starts as audible in the mic-state map.
                                getLocalUserModel.put(getMeetingField.getLocalParticipant().getId(), Boolean.TRUE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onMeetingLeft() {
                    // Stops the heartbeat, reports the end reason, detaches and forgets all
                    // participants, and cancels seat timers. It then sends code 3 and
                    // END_AUDIO_CALL. Nulling the meeting last lets a later startAudioSdk create a
                    // new one.
                    super.onMeetingLeft();
                    Logger2.logRequest(getLogTagField, "onMeetingLeft", "left");
                    getTimerHandlerField.removeCallbacks(getTimers);
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("reason", endReason);

                        sendEvent("audio_call_disabled", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        for (int i = 0; i < getParticipantsField.size(); i++) {
                            getParticipantsField.get(i).removeAllListeners();
                        }
                        if (!getParticipantsField.isEmpty()) {
                            getParticipantsField.clear();

                        }

                        if (getMeetingField != null) {
                            getMeetingField.leave();
                            getMeetingField.end();
                            getMeetingField.removeAllListeners();
                            getMeetingField.getLocalParticipant().removeAllListeners();
                        }
                        removeTimers(0);


                        if (getTableCallbackField != null) {
                            getTableCallbackField.onAudioCallEvent((byte) 3, "", false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sendEndAudioCall();
                    getPendingNote = false;
                    getMeetingField = null;
                }

                @Override
                public void onMeetingStateChanged(MeetingState state) {
                    super.onMeetingStateChanged(state);
                    // A DISCONNECTED state ends the meeting with auto_disconnected. The cleanup in
                    // onMeetingLeft follows.
                    getMeetingStateField = state;
                    Logger2.logRequest(getLogTagField, "onMeetingStateChanged", "state : " + state);
                    if (getMeetingStateField == MeetingState.DISCONNECTED) {
                        endMeeting(4, "auto_disconnected", true);
                    }
                }

                @Override
                public void onParticipantJoined(Participant participant) {
                    super.onParticipantJoined(participant);
                    Logger2.logRequest(getLogTagField, "onParticipantJoined", "participant : " + participant.getId() + " : " + participant.getDisplayName());
                    // The local participant was already added in startAudioSdk. Remote ones are
                    // added once, matched by id.
                    if (!participant.isLocal()) {
                        if (getParticipantsField.stream().noneMatch(model -> Objects.equals(model.getId(), participant.getId()))) {
                            getParticipantsField.add(participant);
                        }
                    }
                    Logger2.logRequest(getLogTagField, "onParticipantJoined", "pList : " + getParticipantsField.size());
                    // Listeners are attached even when the participant was already listed.
                    // addParticipantListenersOf removes old ones first, so they do not stack.
                    addParticipantListenersOf(participant);
                    // Despite its name, this ends up holding whether the last audio stream's track
                    // is enabled. It stays false when there is no audio stream or reading fails,
                    // and it is sent with code 4.
                    boolean isMuteOnJoined = false;
                    try {
                        Logger2.logRequest(getLogTagField, "onParticipantJoined", "participant.getStreams().entrySet() : " + participant.getStreams().entrySet());

                        for (Map.Entry<String, Stream> entry : participant.getStreams().entrySet()) {
                            Stream stream = entry.getValue();
                            if (stream.getKind().equalsIgnoreCase("audio")) {
                                isMuteOnJoined = stream.getTrack().enabled();
                                Logger2.logRequest(getLogTagField, "onParticipantJoined", "stream : " + stream.getTrack().enabled());
                            }
                        }
                    } catch (Exception exception) {
                        Logger2.logRequest(getLogTagField, "onParticipantJoined", "stream : error  " + exception.getMessage());
                        exception.printStackTrace();
                    }

                    if (getTableCallbackField != null) {
                        getTableCallbackField.onAudioCallEvent((byte) 4, participant.getId(), isMuteOnJoined);
                    }
                    // While a meeting exists, the server's member list is refreshed and the
                    // newcomer starts as audible.
                    if (getMeetingField != null) {
                        fetchAudioCallMembers();
                        getLocalUserModel.put(participant.getId(), Boolean.TRUE);
                    }

                    try {
                        // A seated player who shows up in the call is marked as having granted the
                        // permission.
                        UserACModel currentModel = getUserModelsField.stream().filter(model -> participant.getId().equals(model.getUserID())).findFirst().orElse(null);
                        if (currentModel != null) {


                            if (getUserModelsField.contains(currentModel)) {
                                currentModel.setEnableACPermission(true);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onParticipantLeft(Participant participant) {
                    // Sends code 5 and forgets the participant by id. It ends the meeting when
                    // only the local player remains, drops their mic state and cancels their seat
                    // timer.
                    super.onParticipantLeft(participant);
                    Logger2.logRequest(getLogTagField, "onParticipantLeft", "participant : " + participant.getId() + " : " + participant.getDisplayName());
                    if (getTableCallbackField != null) {

                        getTableCallbackField.onAudioCallEvent((byte) 5, participant.getId(), false);
                    }

                    participant.removeAllListeners();
                    if (!getParticipantsField.isEmpty()) {


                        int indexOfModel = IntStream.range(0, getParticipantsField.size())
                                .filter(i -> getParticipantsField.get(i).getId().equals(participant.getId()))
                                .findFirst()
                                .orElse(-1);

                        if (indexOfModel != -1) {
                            getParticipantsField.remove(indexOfModel);
                        }
                    }
                    // 1 means only the local participant remains, so the call ends as
                    // auto_disconnected.
                    if (getParticipantsField.size() == 1) {
                        endMeeting(1, "auto_disconnected", false);
                    }

                    if (!getLocalUserModel.isEmpty()) {
                        getLocalUserModel.remove(participant.getId());
                    }
                    if (getTableCallback != null && !getTableCallback.isEmpty()) {
                        for (Integer key : getTableCallback.keySet()) {
                            CallTimer timerHandler = getTableCallback.get(key);
                            Logger2.logRequest(getLogTagField, "onParticipantLeft", "key : " + key + " : " + timerHandler);
                            if (timerHandler != null) {
                                String userId = timerHandler.getUserId();
                                if (userId != null && userId.equals(participant.getId())) {
                                    getRewardField.removeCallbacks(timerHandler);
                                    getTableCallback.remove(key);
                                    // The loop must stop right after removing from the map it
                                    // iterates. Going on over the keySet of a HashMap after a
                                    // removal would throw ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Old listeners are cleared first so that one participant never gets two. A disabled stream is
     * reported as state 1 with both flags false. An enabled audio stream is reported as state 0
     * with the stored wish, and a missing entry counts as audible. Any track the player muted, or
     * any track while the app is paused, is switched off again after 150 ms.
     */
    private void addParticipantListenersOf(Participant participant) {
        participant.removeAllListeners();
        participant.addEventListener(new ParticipantEventListener() {
            @Override
            public void onStreamDisabled(Stream stream) {
                super.onStreamDisabled(stream);
                try {
                    Logger2.logRequest(getLogTagField, "onStreamDisabled", "00 : " + getMuteStates);
                    if (getMuteStates != null) {
                        getMuteStates.onStreamStateChanged(1, participant.getId(), false, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStreamEnabled(Stream stream) {
                super.onStreamEnabled(stream);
                try {
                    if (stream.getKind().equalsIgnoreCase("audio")) {
                        if (getMuteStates != null) {
                            boolean isMic;
                            if (getLocalUserModel.containsKey(participant.getId())) {
                                isMic = Boolean.TRUE.equals(getLocalUserModel.get(participant.getId()));
                            } else {
                                isMic = true;
                            }
                            // Keep a track muted by the user muted after it is re-enabled
                            if (!isMic && getRewardField != null) {
                                getRewardField.postDelayed(() -> disableTrack(stream), 150);
                            }
                            getMuteStates.onStreamStateChanged(0, participant.getId(), isMic, true);
                        }
                        if (getMeetingState && getRewardField != null) {
                            getRewardField.postDelayed(() -> disableTrackDelayed(stream), 150);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the local participant's listeners. Its only effect is to mute the mic again if
     * audio is re-enabled while the app is paused.
     */
    private void attachLocalParticipantListenerOf() {
        try {
            getMeetingField.getLocalParticipant().removeAllListeners();
            getMeetingField.getLocalParticipant().addEventListener(new ParticipantEventListener() {
                @Override
                public void onStreamDisabled(Stream stream) {
                    stream.getKind().equalsIgnoreCase("audio");
                }

                @Override
                public void onStreamEnabled(Stream stream) {
                    // Keep the mic muted while the app is paused
                    if (stream.getKind().equalsIgnoreCase("audio") && getMeetingState && getMeetingField != null) {
                        getMeetingField.muteMic();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is only logged. Cancels and clears every seat timer, clears the mic-state map, and nulls
     * both the map and its handler. Later callers such as startTimer and playerJoinOnTable rebuild
     * them.
     */
    private void removeTimers(int i) {
        Logger2.logRequest(getLogTagField, "removeTimer", "i : " + i);
        Logger2.logRequest(getLogTagField, "removeTimer", "timers : " + getTableCallback);
        if (getTableCallback != null && !getTableCallback.isEmpty()) {
            Logger2.logRequest(getLogTagField, "removeTimer", "timers.keySet() : " + getTableCallback.keySet());
            for (Integer key : getTableCallback.keySet()) {
                CallTimer time = getTableCallback.get(key);
                if (time != null) {
                    getRewardField.removeCallbacks(time);
                }
            }
            getTableCallback.clear();
        }
        getLocalUserModel.clear();
        getTableCallback = null;
        getRewardField = null;
    }

    /**
     * Acts only when no meeting exists. A missing permission starts the permission flow with no
     * listener. A local player with time and at least two seated players sends CALL_REJOIN, and
     * fewer players shows a toast. A local player with no time sends code 0 so the table can offer
     * more time. No local player does nothing.
     */
    public void clickOnRejoin(Activity activity, ActionCallback callback) {
        Logger2.logRequest("Table_Screen635", "clickOnRejoin", "22");
        if (getMeetingField == null) {
            Logger2.logRequest("Table_Screen635", "clickOnRejoin", "33");
            if (hasRecordPermission()) {
                Logger2.logRequest("Table_Screen635", "clickOnRejoin", "44");
                if (getLocalUser != null) {
                    Logger2.logRequest("Table_Screen635", "clickOnRejoin", "55");
                    if (getLocalUser.getAcTime() > 0) {
                        Logger2.logRequest("Table_Screen635", "clickOnRejoin", "66");
                        // The count includes the local player, so 2 means one other player is
                        // seated.
                        if (getUserModelsField.size() >= 2) {
                            sendRejoinEvent();
                        } else {
                            showToast(activity, "Please waiting for player");
                        }
                    } else {
                        Logger2.logRequest("Table_Screen635", "clickOnRejoin", "99");
                        if (callback != null) {
                            callback.onAudioCallEvent((byte) 0, "", false);
                        }
                    }
                }
            } else {
                Logger2.logRequest("Table_Screen635", "clickOnRejoin", "111");
                requestRecordPermission(activity, null);
            }
        }
    }

    /**
     * str must be non-null, because equals is called on it.
     */
    private static boolean isSameUser(String str, UserACModel model) {
        return str.equals(model.getUserID());
    }

    /**
     * A player counts only with time left and the permission granted.
     */
    private static boolean hasActiveTime(UserACModel model) {
        return model.getAcTime() > 0 && model.isEnableACPermission();
    }

    /**
     * limit(2) stops after two matches. For example, [60000 and granted, 0 and granted, 30000 and
     * granted] gives true, while [60000 and granted, 30000 and not granted] gives false.
     */
    private boolean hasTwoActiveUsers() {
        return getUserModelsField.stream().filter(model -> hasActiveTime(model)).limit(2).count() >= 2;
    }

    /**
     * The reason is purchase_reconnect when the event concerns this device's player and
     * auto_reconnect otherwise. The player's time is updated first, which can restart their seat
     * timer. The call starts only with no meeting, a known local player with time and permission,
     * and an event that did not come from a click. roomUrl is used as the room id.
     */
    public void onAutoReconnect(Activity activity, int index, String str, String roomUrl,
                                long long1, boolean enableAc, boolean isFromClick) {

        String endReason = "auto_reconnect";
        if (str.equals(PreferenceManager.getStoredUserId())) {
            endReason = "purchase_reconnect";
        }

        updateUserTime(index, str, long1, enableAc);
        if (getMeetingField == null) {
            if (getLocalUser != null) {
                if (!isFromClick) {
                    if (getLocalUser.getAcTime() > 0 && getLocalUser.isEnableACPermission()) {
                        startAudioCall(4, activity, getLocalUser.getUserToken(), roomUrl, endReason);
                    }
                }
            }
        }
    }

    /**
     * Until this is called, isAudioCallEnabled stays false and most entry points return early.
     */
    public void setReward(ACReward acReward) {
        this.getRewardValue = acReward;
    }

    public ACReward getAcReward() {
        return getRewardValue;
    }

    /**
     * Returns the live list, so changes made through it affect this manager's state.
     */
    public ArrayList<Participant> getParticipants() {
        return getParticipantsField;
    }

    public void setFeedbackData(FeedbackData feedbackData) {
        this.feedbackData = feedbackData;
    }

    /**
     * With no feedback data stored, the flag is dropped.
     */
    public void setIsGrantFeedback(boolean isGrantFeedback) {
        if (feedbackData != null) {
            feedbackData.setIsGrantFeedback(isGrantFeedback);
        }
    }

    private static boolean isSameParticipant(String str, Participant participant) {
        return str.equals(participant.getId());
    }

    private static void disableTrack(Stream stream) {
        stream.getTrack().setEnabled(false);
    }

    private static void disableTrackDelayed(Stream stream) {
        stream.getTrack().setEnabled(false);
    }

    private static boolean isSameParticipantId(String str, Participant participant) {
        return str.equals(participant.getId());
    }

    /**
     * Compares text, so only the exact string "0" counts as zero.
     */
    private static boolean isNotZero(String str) {
        return !str.equals("0");
    }

    /**
     * i is only logged. An empty or null room id returns before anything is stored. The room id is
     * stored even when the call does not start, so a later start uses it. The SDK starts only when
     * the local player has time and two seated players have time and permission.
     */
    public void startAudioCall(int i, Activity activity, String token, String roomUrl, String endReason) {
        Logger2.logRequest(getLogTagField, "startAudioCall roomId :", i + " : " + roomUrl);
        String jsonString = roomUrl;
        if (jsonString == null || jsonString.isEmpty()) return;

        try {
            getMeetingId = roomUrl;

            if (getLocalUser != null && getLocalUser.getAcTime() > 0) {
                if (hasTwoActiveUsers()) {
                    startAudioSdk(activity, token, endReason);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logRequest(getLogTagField, "startAudioCall jsonString error :", e.getMessage());

        }
    }

    /**
     * Stores the room id. When z is true the call is not started, and otherwise it starts through
     * startAudioCall with code 5.
     */
    public void setMeetingRoom(int i, Activity activity, String str, String str2, boolean z) {
        Logger2.logRequest(getLogTagField, "setMeetingData roomId :", i + " : " + str2);
        String jsonString = str2;
        if (jsonString == null || jsonString.isEmpty()) return;

        try {
            getMeetingId = str2;
            if (!z) {
                startAudioCall(5, activity, str, str2, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logRequest(getLogTagField, "setMeetingData jsonString error :", e.getMessage());

        }
    }

    /**
     * With no meeting, only a click on this device's player is answered, with (true, true, true).
     * In a CONNECTED meeting, a remote player's audio track is toggled on this device, and the
     * first value reported is the track's new enabled state. The local player's mic is toggled,
     * and the first value reported is isMicMuted. Both are stored in getLocalUserModel as the
     * audible state.
     */
    public void onMuteUnmuteClick(String userId, MuteListener muteListener) {
        try {

            if (getMeetingField == null) {
                if (PreferenceManager.getStoredUserId().equals(userId)) {
                    muteListener.onMuteChanged(true, true, true);
                }
            } else {
                if (getMeetingStateField != null && getMeetingStateField == MeetingState.CONNECTED) {
                    Participant participant = getParticipantsField.stream().filter(model -> isSameParticipantId(userId, model)).findFirst().orElse(null);
                    Logger2.logRequest(getLogTagField, "muteUnmuteClick", "model : " + participant);
                    if (participant != null) {
                        if (!participant.isLocal()) {
                            Logger2.logRequest("Table_Screen785", "muteUnmuteClick", "model.getStreams : " + participant.getStreams().entrySet());

                            for (Map.Entry<String, Stream> entry : participant.getStreams().entrySet()) {
                                Stream stream = entry.getValue();
                                Logger2.logRequest("Table_Screen785", "muteUnmuteClick", "stream : " + stream.getKind());

                                if (stream.getKind().equalsIgnoreCase("audio")) {
                                    Logger2.logRequest("Table_Screen785", "muteUnmuteClick", "stream 00 : " + stream.getTrack().enabled());
                                    stream.getTrack().setEnabled(!stream.getTrack().enabled());
                                    Logger2.logRequest("Table_Screen785", "muteUnmuteClick", "stream 11 : " + stream.getTrack().enabled());
                                    boolean isMic = stream.getTrack().enabled();
                                    muteListener.onMuteChanged(isMic, false, false);
                                    getLocalUserModel.put(userId, isMic);
                                    break;
                                }
                            }
                        } else {
                            if (getMeetingField != null) {
                                if (isMicMuted) {
                                    isMicMuted = false;
                                    getMeetingField.unmuteMic();
                                } else {
                                    isMicMuted = true;
                                    getMeetingField.muteMic();
                                }
                                muteListener.onMuteChanged(isMicMuted, true, false);
                                getLocalUserModel.put(userId, !isMicMuted);


                            }
                        }


                    }
                }
            }

        } catch (Exception e) {
            Logger2.logRequest("Table_Screen785", "muteUnmuteClick", "error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Clears the player, participant and mic state but leaves the meeting, the timers and the
     * heartbeat as they are. Use removeInstance or endMeeting to stop those.
     */
    public void resetState() {
        getUserModelsField.clear();
        getParticipantsField.clear();
        getLocalUserModel.clear();
        getLocalUser = null;
        isMicMuted = false;
        awaitingSettings = false;
    }

    /**
     * Does nothing when a meeting exists. Otherwise it needs a token, a stored room id, an enabled
     * feature and the record permission, and without any of these it silently returns.
     */
    private void startAudioSdk(Activity activity, String tokenAc, String endReason) {
        Logger2.logRequest(getLogTagField, "audioSDKSetup", "called : " + getMeetingField);
        Logger2.logRequest(getLogTagField, "audioSDKSetup", "token : " + (tokenAc != null ? "***" : "null"));
        Logger2.logRequest(getLogTagField, "audioSDKSetup", "isAudioCallFeatureEnable(activity) : " + isAudioCallEnabled(activity));
        Logger2.logRequest(getLogTagField, "audioSDKSetup", "isGrantAudioCallPermission() : " + hasRecordPermission());

        if (getMeetingField != null) {
            return;
        }

        if (tokenAc != null && getMeetingId != null && isAudioCallEnabled(activity) && hasRecordPermission()) {
            // Remembered so that onMeetingJoined can tell a reconnect from a fresh start.
            getPendingRoomNote = endReason;
            setAudioOnByDefault(true);
            // The token and lifecycle activity are configured before initMeeting, which creates
            // the meeting with this player's stored name and id and the custom mic track.
            VideoSDK.config(tokenAc);
            VideoSDK.setActivityForLifeCycle(activity);

            getMeetingField = VideoSDK.initMeeting(activity,
                    getMeetingId,
                    PreferenceManager.getUserName(),
                    true,
                    false,
                    PreferenceManager.getStoredUserId(),
                    null,
                    true,
                    createAudioTrackMap(activity),
                    null,
                    ""
            );
            getMeetingField.join();
            // The local participant is added first, so participant counts include it and a size of
            // 1 means an empty call.
            getParticipantsField.add(getMeetingField.getLocalParticipant());

            addMeetingListener(activity);
        }
    }

    /* Names the dashboard calls these members by. */
    public ACReward getReward() { return getAcReward(); }
    public ACReward getRewardData() { return getAcReward(); }
    public void setRewardData(ACReward acReward) { setReward(acReward); }
    public void setRewardCount(int count) { setMilestoneCount(count); }
    public void claimReward(Activity activity, boolean autoClaim, boolean noAdIntegration, boolean isFromClaim) { showMilestoneReward(activity, autoClaim, noAdIntegration, isFromClaim); }
    /** Builds the reward dialog once the config has arrived. */
    public void startRewardFlow(Activity activity) { createRewardDialog(activity); }
    /** A new claim count from the server: claims that milestone and shows it. */
    public void refresh(Activity activity) { startRejoinFlow(activity); }
    public void setEnabled(boolean enabled) { setAudioOnByDefault(enabled); }
    public void onLoginComplete() { fetchAcRewardIfMissing(); }
    public void setInTable(boolean fromRejoin) { setFromRejoin(fromRejoin); }
}
