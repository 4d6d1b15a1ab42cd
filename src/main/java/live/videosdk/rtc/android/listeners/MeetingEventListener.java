/*
 * Defines the callbacks through which meeting-wide events reach application code: joins and
 * leaves, participant and character arrivals, speaker and presenter changes, mic and webcam
 * requests, and recording, livestream, HLS, whiteboard, transcription, external-call and error
 * notifications. Every method has an empty body, so a subclass overrides only the events it needs
 * and the rest are ignored. Payloads arrive either as typed objects such as Participant,
 * TranscriptionText or MeetingState, or as raw JSONObject and String values whose content is
 * decided by the code that fires the event. Mic and webcam requests pass a listener whose accept
 * or reject the application calls to answer.
 */
package live.videosdk.rtc.android.listeners;

import live.videosdk.rtc.android.Participant;
import live.videosdk.rtc.android.lib.MeetingState;
import live.videosdk.rtc.android.lib.transcription.TranscriptionText;

import org.json.JSONObject;

public abstract class MeetingEventListener {

    /**
     * Triggers when meeting joined.
     */
    public void onMeetingJoined() {
    }

    /**
     * Triggers when meeting left.
     */
    public void onMeetingLeft() {
    }

    /**
     * Triggers when participant joined.
     *
     * @param participant joined participant
     */
    public void onParticipantJoined(Participant participant) {
    }

    /**
     * Triggers when participant left.
     *
     * @param participant Participant who left
     */
    public void onParticipantLeft(Participant participant) {
    }

    /**
     * Triggers when a participant's webcam is requested.
     *
     * @param participantId        ID of participant
     * @param webcamRequestListener recevied webcam request
     */
    public void onWebcamRequested(String participantId, WebcamRequestListener webcamRequestListener) {
    }

    /**
     * Triggers when a participants microphone is requested to be enabled.
     *
     * @param participantId      ID of participant
     * @param micRequestListener recevied mic request
     */
    public void onMicRequested(String participantId, MicRequestListener micRequestListener) {
    }

    /**
     * Triggers when presenter changed.
     *
     * @param participantId ID of active presenter or null if no active presenter is available
     */
    public void onPresenterChanged(String participantId) {
    }

    /**
     * Triggers when speaker changed.
     *
     * @param participantId ID of active speaker or null if no active speaker is available
     */
    public void onSpeakerChanged(String participantId) {
    }

    /**
     * Triggers when a participant requests to join
     *
     * @param participantId ID of participant
     * @param name          Participant name
     */
    public void onEntryRequested(String participantId, String name) {
    }

    /**
     * Triggers when a waiting participant request is either accepted or declined.
     *
     * @param participantId ID of participant
     * @param name          Participant name
     */
    public void onEntryResponded(String participantId, String name) {
    }

    /**
     * Triggers all streams of participant resume.
     *
     * @param kind Type of stream either video or audio
     */
    public void onResumedAllStreams(String kind) {

    }

    /**
     * Triggers all streams of participant paused.
     *
     * @param kind Type of stream either video or audio
     */
    public void onPausedAllStreams(String kind) {

    }

    /**
     * Hls status data as {@link JSONObject}
     *
     * @param data data with new Hls state
     */
    public void onHlsStateChanged(JSONObject data) {

    }

    /**
     * Triggers just after participant/you change pin state
     *
     * @param data data with pin sate details as {@link JSONObject}
     */
    public void onPinStateChanged(JSONObject data) {

    }

    /**
     * Triggered when participant mode is changed
     *
     * @param data data of participant
     */
    public void onParticipantModeChanged(JSONObject data) {

    }

    /**
     * Triggers when the main participant changes.
     *
     * @param participant new main participant
     */
    public void onMainParticipantChanged(Participant participant) {

    }

    /**
     * Event callback when livestream state is changed. whether the livestream is starting, started, stopping or
     * stopped.
     *
     * @param status current state
     */
    public void onLivestreamStateChanged(String status) {

    }

    /**
     * Trigger when an error occurs.
     *
     * @param error        error details as {@link JSONObject}
     */
    public void onError(JSONObject error) {

    }

    /**
     * Receives a TranscriptionText holding the speaker's id and name, the text, a timestamp and a
     * type, which can be turned back into JSON with toJson. Like every other callback here, the
     * default does nothing, so transcript lines are dropped unless this method is overridden.
     * Lifecycle changes arrive separately through onTranscriptionStateChanged as a JSONObject,
     * whereas this callback carries the spoken content itself.
     */
    public void onTranscriptionText(TranscriptionText transcriptionText) {

    }

    /**
     * Triggers when meeting state has changed
     *
     * @param state current state of the meeting
     */
    public void onMeetingStateChanged(MeetingState state) {

    }

    /**
     * Triggers when meeting Transcription State is changed
     *
     * @param data data of transcription sate details as {@link JSONObject}
     */
    public void onTranscriptionStateChanged(JSONObject data) {

    }

    /**
     * Triggers when Recording is started.
     */
    public void onRecordingStarted() {
    }

    /**
     * Triggers when Recording is stopped.
     */
    public void onRecordingStopped() {
    }

    /**
     * Triggers when recording state is changed.
     *
     * @param status current status
     */
    public void onRecordingStateChanged(String status) {

    }

    /**
     * Triggers when Livestream is started.
     */
    public void onLivestreamStarted() {
    }

    /**
     * Triggers when Livestream is stopped.
     */
    public void onLivestreamStopped() {
    }

    /**
     * Triggers when whiteboard is started
     *
     * @param url url of whiteboard
     */
    public void onWhiteboardStarted(String url) {

    }

    /**
     * Triggers when whiteboard is stopped.
     */
    public void onWhiteboardStopped() {
    }

    /**
     * Triggers when Hls is started.
     */
    public void onHlsStarted() {
    }

    /**
     * Triggers when Hls is stopped.
     */
    public void onHlsStopped() {
    }

    /**
     * Triggers when Character is left.
     *
     * @param character Character who left
     */
    public void onCharacterLeft(live.videosdk.rtc.android.character.Character character) {
    }

    /**
     * Triggers when Character is joined.
     *
     * @param character joined Character
     */
    public void onCharacterJoined(live.videosdk.rtc.android.character.Character character) {
    }

    /**
     * Triggers when external call ringing.
     */
    public void onExternalCallRinging() {
    }

    /**
     * Triggers when external call started.
     */
    public void onExternalCallStarted() {
    }

    /**
     * Triggers when external call hangup.
     */
    public void onExternalCallHangup() {
    }
}
