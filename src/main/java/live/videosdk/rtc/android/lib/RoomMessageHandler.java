/*
 * Parses JSON notification messages and, based on the inner method name, updates the shared
 * RoomStore, calls every registered room or character listener, and records telemetry or logs. The
 * consumers being received are tracked in mConsumers, keyed by consumer id. This class only reads
 * and removes those entries, so consumer notifications take effect only for ids that other code in
 * the package has already placed there. Most telemetry calls sit in their own try block, so a
 * tracing failure is logged instead of interrupting the notification.
 */
package live.videosdk.rtc.android.lib;

import androidx.annotation.NonNull;

import io.github.crow_misia.mediasoup.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import live.videosdk.android.lib.Probe;
import live.videosdk.rtc.android.Singleton;
import live.videosdk.rtc.android.character.CharacterEventHandler;
import live.videosdk.rtc.android.lib.lv.RoomStore;
import live.videosdk.rtc.android.lib.openTelemetry.VideoSDKLogs;
import live.videosdk.rtc.android.lib.openTelemetry.VideoSDKTelemetry;
import live.videosdk.rtc.android.lib.transcription.TranscriptionText;

import telemetry.SpanStatus;
import telemetry.TelemetrySpan;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RoomMessageHandler {

  static final String TAG = "RoomClient";

  /**
   * Room state that most cases update. Where a case updates the store and then notifies listeners,
   * the store is written first.
   */
  @NonNull
  final RoomStore mStore;

  /**
   * A ConcurrentHashMap, so this class can read and remove entries while other threads change the
   * map, without extra locking.
   */
  @NonNull
  final Map<String, ConsumerHolder> mConsumers;

  RoomMessageHandler(@NonNull RoomStore store) {
    mStore = store;
    mConsumers = new ConcurrentHashMap<>();
  }

  /**
   * A string that is not valid JSON throws JSONException to the caller. So does a missing field
   * read with getString, getJSONObject, getBoolean or getJSONArray. Fields read with optString or
   * optInt fall back to "" or 0. The transcriptionText case is the one exception: it catches its
   * own parse errors.
   */
  void handleNotification(String notification) throws JSONException {

    JSONObject request = new JSONObject(notification);
    String method = request.getString("method");

    // Envelopes with any other outer method are ignored here without any log entry.
    if (method.equals("notification")) {

      JSONObject data = request.getJSONObject("data");

      String notificationMethod = data.getString("method");
      String peerId;

      switch (notificationMethod) {
        case "pubsubMessage":

          // PubSubMessage.fromJSONObject is evaluated once per listener inside the loop, not once
          // for all listeners.
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onPubSubMessage(PubSubMessage.fromJSONObject(data));
          }

          break;
        case "peerClosed": {

          peerId = data.getString("peerId");
          // The store is updated before tracing and dispatch, so listeners run against the store
          // after the removal.
          mStore.removePeer(peerId);

          // If tracing throws, span stays null. Listeners then receive null and the completion
          // step below is skipped.
          TelemetrySpan span = null;
          try {
            span = VideoSDKTelemetry.getInstance().trace("WebSocket Noti: peerClosed for " + data.toString(), null, null);
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() peerClosed : %s", e.getMessage());
          }

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onPeerRemove(peerId, span);
          }

          // The span is completed only after every listener has returned, so it covers the whole
          // dispatch.
          if(span != null) {
            try {
              VideoSDKTelemetry.getInstance().completeSpan(span, SpanStatus.OK, "WebSocket Noti: peerClosed for " + data + "completed");
            } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() peerClosed : %s", e.getMessage());
            }
          }

          break;
        }
        case "addCharacter": {
          // A new character's id comes from "characterId", but removeCharacter reads "id". If
          // displayName is missing, optString gives "", so the notice reads " has joined the
          // room".
          peerId = data.getString("characterId");
          String displayName = data.optString("displayName");
          mStore.addPeer(peerId, data);
          mStore.addNotify(displayName + " has joined the room");
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: newCharacter for " + data, null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() addCharacter : %s", e.getMessage());
          }
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onCharacterAdd(peerId, data);
          }
          break;
        }
        case "removeCharacter": {
          peerId = data.getString("id");
          mStore.removePeer(peerId);
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: characterRemoved for " + data, null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() removeCharacter : %s", e.getMessage());
          }
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onCharacterRemove(peerId);
          }
          break;
        }
        case "characterMessage":
          // Character messages go to the character event handlers, not to the room listeners.
          for (CharacterEventHandler eventListener : Singleton.getCharacterEventHandlers()) {
            eventListener.onCharacterMessage(data);
          }
          break;
        case "userMessage":
          for (CharacterEventHandler eventListener : Singleton.getCharacterEventHandlers()) {
            eventListener.onUserMessage(data);
          }
          break;
        case "characterStateChanged":
          for (CharacterEventHandler eventListener : Singleton.getCharacterEventHandlers()) {
            // A missing status throws here only if at least one handler is registered. With no
            // handlers, the read below fails inside its try block and is only logged.
            eventListener.onCharacterStateChanged(data.getString("status"));
          }
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: characterStateChanged with status : " + data.getString("status"), null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() characterStateChanged : %s", e.getMessage());
          }
          break;

        // Same store steps as addCharacter, but the peer id comes from "id". The span handling
        // matches peerClosed: listeners get a span that may be null, and it is completed after
        // dispatch only if tracing succeeded.
        case "newPeer": {
          peerId = data.getString("id");
          String displayName = data.optString("displayName");
          mStore.addPeer(peerId, data);
          mStore.addNotify(displayName + " has joined the room");

          TelemetrySpan span = null;
          try {
            span = VideoSDKTelemetry.getInstance().trace("WebSocket Noti: newPeer for " + data, null, null);
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() newPeer : %s", e.getMessage());
          }

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onPeerAdd(peerId, data, span);
          }

          if(span != null) {
            try {
              VideoSDKTelemetry.getInstance().completeSpan(span, SpanStatus.OK, "WebSocket Noti: newPeer for " + data + "completed");
            } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() newPeer : %s", e.getMessage());
            }
          }

          break;
        }
        // Only the store and its notice list change; no listener is called. For example,
        // oldDisplayName "guest1" and displayName "guest2" produce the notice "guest1 is now
        // guest2".
        case "peerDisplayNameChanged":
          peerId = data.getString("peerId");
          String displayName = data.optString("displayName");
          String oldDisplayName = data.optString("oldDisplayName");
          mStore.setPeerDisplayName(peerId, displayName);
          mStore.addNotify(oldDisplayName + " is now " + displayName);
          break;

        case "consumerLayersChanged":
          String consumerId = data.getString("consumerId");
          // optInt returns 0 when a layer is missing or not a number, so a missing layer is stored
          // as layer 0.
          int spatialLayer = data.optInt("spatialLayer");
          int temporalLayer = data.optInt("temporalLayer");

          ConsumerHolder consumerHolder = mConsumers.get(consumerId);
          // For a consumer id not in mConsumers, the case ends here and neither the store nor the
          // log is touched.
          if (consumerHolder == null)
            break;

          mStore.setConsumerCurrentLayers(consumerId, spatialLayer, temporalLayer);
          try {
            Map<String, Object> logMap = new HashMap<>();
            logMap.put("spatialLayer", spatialLayer);
            logMap.put("temporalLayer", temporalLayer);
            VideoSDKLogs.createLog("WebSocket Noti: consumerLayersChanged for "+ consumerId, "INFO", logMap);
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKLogs::onNotification() consumerLayersChanged : %s", e.getMessage());
          }
          break;

        case "consumerScore": {
          consumerId = data.getString("consumerId");
          // Unlike producerScore, a missing score is not an error. optJSONArray returns null, and
          // that null is passed to the store.
          JSONArray score = data.optJSONArray("score");

          ConsumerHolder consumer = mConsumers.get(consumerId);
          if (consumer == null)
            break;

          mStore.setConsumerScore(consumerId, score);
          break;
        }
        case "consumerPaused": {
          consumerId = data.getString("consumerId");

          ConsumerHolder holder = mConsumers.get(consumerId);
          if (holder == null) {
            break;
          }

          // The consumer object is updated before the store. The store is keyed by the id that
          // OooOOOO returns, not by the consumerId text from the message, and is told the pause
          // came from "remote".
          holder.mConsumer.OooOo00();
          mStore.setConsumerPaused(holder.mConsumer.OooOOOO(), "remote");
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: consumerPaused for" + consumerId, null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() consumerPaused : %s", e.getMessage());
          }
          break;
        }
        case "consumerResumed": {
          consumerId = data.getString("consumerId");
          ConsumerHolder holder = mConsumers.get(consumerId);
          if (holder == null) {
            break;
          }

          // Mirrors consumerPaused: the consumer object is updated first, then the store records a
          // "remote" resume under the consumer's own id.
          holder.mConsumer.OooOo0();
          mStore.setConsumerResumed(holder.mConsumer.OooOOOO(), "remote");
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: consumerResumed for" + consumerId, null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() consumerResumed : %s", e.getMessage());
          }
          break;
        }
        case "consumerClosed": {

          consumerId = data.getString("consumerId");

          // Removing the entry up front makes the cleanup below run at most once per holder. A
          // repeated or concurrent consumerClosed for the same id gets null from the atomic remove
          // and exits.
          ConsumerHolder holder = mConsumers.remove(consumerId);

          if (holder == null) {
            break;
          }

          // The probe is stopped and detached from the shared metrics before the consumer itself
          // is handled.
          if (holder.mProbe != null) {
            holder.mProbe.stop();
            Singleton.getMetrics().removeExistingProbe(holder.mProbe);
          }

          holder.mConsumer.OooOO0o();
          mConsumers.remove(consumerId);

          // The store is cleared before listeners hear of the removal. Both use the holder's
          // peerId, because the message carries only the consumer id.
          mStore.removeConsumer(holder.peerId, holder.mConsumer.OooOOOO());
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onConsumerRemove(holder.peerId, holder.mConsumer.OooOOOO());
          }

          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: consumerClosed for" + holder.mConsumer.OooOOOO(), null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() consumerClosed : %s", e.getMessage());
          }

          break;
        }
        case "activeSpeaker":
          peerId = data.getString("peerId");
          // The store records the active speaker before listeners are told of the change.
          mStore.setRoomActiveSpeaker(peerId);
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onSpeakerChanged(peerId);
          }
          break;

        case "producerScore":
          String producerId = data.getString("producerId");
          // Unlike consumerScore, score is required here and is not checked against known ids. A
          // missing score throws JSONException.
          JSONArray scoreJSON = data.getJSONArray("score");
          mStore.setProducerScore(producerId, scoreJSON);
          break;

        case "recordingStarted":

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            // Recording, livestream and HLS start and stop events carry no payload to listeners.
            eventListener.onRecordingStarted();
          }
          break;
        case "recordingStopped":

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onRecordingStopped();
          }
          break;
        case "recordingStateChanged":

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            // status is required. It is read once per listener and again for the trace, which is
            // inside a try block.
            eventListener.onRecordingStateChanged(data.getString("status"));
          }
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("Emitted RECORDING_STATE_CHANGED, status : " + data.getString("status"), null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() recordingStateChanged : %s", e.getMessage());
          }
          break;
        case "livestreamStarted":
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onLivestreamStarted();
          }
          break;
        case "livestreamStopped":
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onLivestreamStopped();
          }
          break;
        case "livestreamStateChanged":

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onLivestreamStateChanged(data.getString("status"));
          }
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("Emitted LIVESTREAM_STATE_CHANGED, status : " + data.getString("status"), null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() livestreamStateChanged : %s", e.getMessage());
          }
          break;
        case "hlsStarted":

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onHlsStarted();
          }
          break;
        case "hlsStopped":

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onHlsStopped();
          }
          break;
        case "hlsPlayableStateChanged":

          // Only isPlayable true produces an event; false ends the case silently. The data is
          // repacked with a fixed "HLS_PLAYABLE" status and three URL fields read with getString.
          // A missing URL therefore throws before any listener runs.
          if (data.getBoolean("isPlayable")) {
            JSONObject hlsObject = new JSONObject();
            JsonUtils.jsonPut(hlsObject, "status", "HLS_PLAYABLE");
            JsonUtils.jsonPut(hlsObject, "isPlayable", data.getBoolean("isPlayable"));
            JsonUtils.jsonPut(hlsObject, "downstreamUrl", data.getString("downstreamUrl"));
            JsonUtils.jsonPut(hlsObject, "livestreamUrl", data.getString("livestreamUrl"));
            JsonUtils.jsonPut(hlsObject, "playbackHlsUrl", data.getString("playbackHlsUrl"));

            for (RoomEventListener eventListener : Singleton.getListeners()) {
              eventListener.onHlsStateChanged(hlsObject);
            }
            try {
              VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: hlsPlayableStateChanged", null, null, SpanStatus.OK, "SUCCESS");
            } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() hlsPlayableStateChanged : %s", e.getMessage());
            }
          }

          break;

        case "hlsStateChanged":
          // Listeners receive the raw data object. data.get("status") throws if status is missing,
          // but that read is inside the try block, so it is only logged.
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onHlsStateChanged(data);
          }
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("Emitted LIVESTREAM_STATE_CHANGED, status : " + data.get("status"), null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() hlsStateChanged : %s", e.getMessage());
          }
          break;

        case "whiteboardStarted":
          // url is read once before dispatch, so a missing url throws before any listener is
          // called.
          String url = data.getString("url");
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onWhiteboardStarted(url);
          }
          break;
        case "whiteboardStopped":
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onWhiteboardStopped();
          }
          break;

        case "restartIce":
          // Both fields are required strings, and iceParameters is passed on as text.
          String transportId = data.getString("transportId");
          String iceParameters = data.getString("iceParameters");

          // mainSpan stays null if tracing fails. The restart is still attempted, just without a
          // parent span.
          TelemetrySpan mainSpan = null;
          try {
            Map<String, Object> payload = new HashMap<>();
            payload.put("iceParameters", iceParameters);
            mainSpan = VideoSDKTelemetry.getInstance().trace("WebSocket Noti: restartIce for transportId : " + transportId, payload, null);
          } catch (Exception e) {
            Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() restartIce : %s", e.getMessage());
          }

          try {
            // This method completes mainSpan only when the restart throws, marking it ERROR. On
            // success the span is left open here. Any exception from the restart is caught, so it
            // never reaches the caller.
            Singleton.roomClient.handleRemoteRestartIce(iceParameters, transportId, mainSpan);
          } catch (Exception ex) {
            VideoSDKLogs.createLog("Error in handleNotification() :: restartIce \n " + ex.getMessage(), "ERROR");
            Logger.error("handleNotification: restartIce " + ex.getMessage());
            if (mainSpan != null) {
              VideoSDKTelemetry.getInstance().completeSpan(mainSpan, SpanStatus.ERROR, "Error in restartICE() \n " + ex.getMessage());
            }
          }
          break;
        case "entryRequested":
          peerId = data.getString("id");
          String name = data.optString("name");

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            // Listeners are called before any telemetry, so a telemetry failure cannot stop entry
            // requests from reaching them.
            eventListener.onEntryRequested(peerId, name);
          }

          try {
	    // The trace is recorded under the room client's join span and is skipped when that span is
	    // null.
	    TelemetrySpan mainJoinSpan = Singleton.roomClient.joinSpan;
            Map<String, Object> payload = new HashMap<>();
            payload.put("peerId", peerId);
            payload.put("name", name);

            if (mainJoinSpan != null) {
              VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: entryRequested", payload, mainJoinSpan, SpanStatus.OK, "SUCCESS");
            }
          } catch (Exception e) {
            Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() entryRequested : %s", e.getMessage());
          }
          break;

        case "entryResponded":
          peerId = data.getString("id");
          // If decision is missing, optString passes "" to listeners.
          String decision = data.optString("decision");

          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onEntryResponded(peerId, decision);
          }
          break;
        case "error":
          // Listeners are called first. Then the error is written to the log and traced with ERROR
          // status, with the whole data object as the payload.
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onError(data);
          }
          VideoSDKLogs.createLog("Error from server \n " + data, "ERROR");
          try {
            Map<String, Object> payload = new HashMap<>();
            payload.put("error", data);
            VideoSDKTelemetry.getInstance().traceAutoComplete("Emitted `ERROR` Event", payload, null, SpanStatus.ERROR, "Error from server");
          } catch (Exception e) {
            Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() error : %s", e.getMessage());
          }
          break;
        case "transcriptionStateChanged":
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onTranscriptionStateChanged(data);
          }
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("Emitted TRANSCRIPTION_STATE_CHANGED, status : " + data.getString("status"), null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {
            Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() transcriptionStateChanged : %s", e.getMessage());
          }
          break;
        case "transcriptionText":
          // Every field is parsed inside this try block. A malformed transcript, or an exception
          // thrown by a listener, is logged and dropped instead of reaching the caller. All five
          // fields are required.
          try {
            String transcribedParticipantId = data.getString("participantId");
            String transcribedParticipantName = data.getString("participantName");
            String text = data.getString("text");
            int time = data.getInt("timestamp");
            String type = data.getString("type");

            TranscriptionText transcriptionText = new TranscriptionText(transcribedParticipantId, transcribedParticipantName, text, time, type);
            for (RoomEventListener eventListener : Singleton.getListeners()) {
              eventListener.onTranscriptionText(transcriptionText);
            }
          } catch (Exception e) {
            Logger.withTag("VideoSDK").log("Error parsing transcription text data %s", e.getMessage());
          }
          break;
        // These methods are known and deliberately skipped, so they never reach the unknown-method
        // branch.
        case "participantMediaStateChanged":
        case "dataConsumerClosed":
          // intentionally ignored
          break;
        case "peerModeChanged":
          // Listeners receive the raw data object. The trace that follows carries no payload.
          for (RoomEventListener eventListener : Singleton.getListeners()) {
            eventListener.onPeerModeChanged(data);
          }
          try {
            VideoSDKTelemetry.getInstance().traceAutoComplete("WebSocket Noti: peerModeChanged", null, null, SpanStatus.OK, "SUCCESS");
          } catch (Exception e) {Logger.withTag("VideoSDK").log("VideoSDKTelemetry::onNotification() peerModeChanged : %s", e.getMessage());
          }
          break;
        default:
          // An unknown method is logged at error level to both logs but throws nothing, so the
          // caller continues normally.
          VideoSDKLogs.createLog("Error in handleNotification()  \n  + unknown notification method " + notificationMethod, "ERROR");
          Logger.error("unknown notification method " + notificationMethod);
      }
    }
  }

  /**
   * Bundles a consumer with the id of its peer and its probe, so consumerClosed can release all
   * three from a single map entry. peerId and mConsumer are final; mProbe can be reassigned.
   */
  static class ConsumerHolder {
    @NonNull
    final String peerId;
    @NonNull
    final Consumer mConsumer;

    @NonNull
    Probe mProbe;

    ConsumerHolder(@NonNull String peerId, @NonNull Consumer consumer, @NonNull Probe probe) {
      this.peerId = peerId;
      this.mConsumer = consumer;
      mProbe = probe;
    }
  }

}
