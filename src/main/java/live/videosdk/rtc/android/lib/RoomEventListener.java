/*
 * Declares the callbacks a room client can raise for meeting, peer, media, whiteboard, recording,
 * livestream, HLS, transcription and external-call events. Every method has an empty body, so a
 * subclass overrides only the events it needs and the rest are ignored. The class is abstract but
 * declares no abstract method.
 */
package live.videosdk.rtc.android.lib;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import live.videosdk.rtc.android.lib.transcription.TranscriptionText;

import io.opentelemetry.api.trace.Span;

import org.json.JSONObject;

public abstract class RoomEventListener {
   public void onMeetingJoined() {
   }

   public void onMeetingLeft() {
   }

   /**
    * Receives the peer's id, its data as JSON, and an OpenTelemetry Span; the empty default does
    * nothing with the span.
    */
   public void onPeerAdd(String peerId, JSONObject peerData, Span betHistoryFragment) {
   }

   public void onPeerRemove(String peerId, Span betHistoryFragment) {
   }

   public void onMeetingStateChanged(MeetingState state) {
   }

   public void onWhiteboardStarted(String url) {
   }

   /**
    * Passes the mediasoup Consumer along with its id and the owning peer id, while
    * onConsumerRemove gets only the ids.
    */
   public void onConsumerAdd(String peerId, String consumerId, Consumer consumer) {
   }

   public void onConsumerRemove(String peerId, String consumerId) {
   }

   /**
    * Producers are added as the mediasoup Producer object but removed by id alone.
    */
   public void onProducerAdd(Producer producer) {
   }

   public void onProducerRemove(String producerId) {
   }

   public void onPeerModeChanged(JSONObject data) {
   }

   public void onPausedAllStreams(String kind) {
   }

   public void onResumedAllStreams(String kind) {
   }

   public void onMicRequested(String peerId, Span betHistoryFragment) {
   }

   public void onWebcamRequested(String peerId, Span betHistoryFragment) {
   }

   public void onEntryRequested(String peerId, String name) {
   }

   public void onEntryResponded(String peerId, String decision) {
   }

   public void onSpeakerChanged(String peerId) {
   }

   public void closeSocket() {
   }

   public void onWhiteboardStopped() {
   }

   public void onCharacterAdd(String characterId, JSONObject data) {
   }

   public void onCharacterRemove(String characterId) {
   }

   public void onCharacterStateChanged(String state) {
   }

   public void onPubSubMessage(PubSubMessage message) {
   }

   /**
    * Recording and livestream state arrive as plain strings, while HLS state at onHlsStateChanged
    * arrives as a JSON object.
    */
   public void onRecordingStateChanged(String state) {
   }

   public void onLivestreamStateChanged(String state) {
   }

   public void onHlsStateChanged(JSONObject data) {
   }

   /**
    * Errors are delivered as a JSON object rather than as a Throwable.
    */
   public void onError(JSONObject error) {
   }

   public void onHlsStarted() {
   }

   public void onHlsStopped() {
   }

   public void onLivestreamStarted() {
   }

   public void onLivestreamStopped() {
   }

   public void onRecordingStarted() {
   }

   public void onRecordingStopped() {
   }

   public void onPinStateChanged(JSONObject data) {
   }

   public void onTranscriptionStateChanged(JSONObject data) {
   }

   /**
    * Receives each transcription entry as a TranscriptionText object, separate from the JSON state
    * updates in onTranscriptionStateChanged.
    */
   public void onTranscriptionText(TranscriptionText text) {
   }

   /**
    * The three external-call callbacks take no arguments and only signal ringing, start and
    * hangup.
    */
   public void onExternalCallRinging() {
   }

   public void onExternalCallStarted() {
   }

   public void onExternalCallHangup() {
   }
}
