/*
 * Represents one meeting session on the client. It receives room events through a
 * RoomEventListener registered with Singleton, keeps maps of remote participants and characters
 * plus the id of whoever is sharing the screen, and re-posts each event to the registered
 * MeetingEventListeners on the main handler. Streams are attached to participants or characters as
 * consumers and producers appear, and screen-share streams drive presenter-change events. Most
 * public methods forward straight to Singleton.roomClient, so this class holds little state beyond
 * those maps. The nested PubSub class keeps per-topic message listeners and routes incoming
 * pub/sub messages to them.
 */
package live.videosdk.rtc.android;

import android.content.Intent;

import androidx.annotation.NonNull;

import io.github.crow_misia.mediasoup.Consumer;
import io.github.crow_misia.mediasoup.Producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.videosdk.rtc.android.character.Character;
import live.videosdk.rtc.android.character.CharacterConfig;
import live.videosdk.rtc.android.character.CharacterEventHandler;
import live.videosdk.rtc.android.lib.AppRTCAudioManager;
import live.videosdk.rtc.android.lib.MeetingMode;
import live.videosdk.rtc.android.lib.MeetingState;
import live.videosdk.rtc.android.lib.PubSubMessage;
import live.videosdk.rtc.android.lib.RoomEventListener;
import live.videosdk.rtc.android.lib.lv.SupplierMutableLiveData;
import live.videosdk.rtc.android.lib.model.Consumers;
import live.videosdk.rtc.android.lib.model.Peers;
import live.videosdk.rtc.android.lib.openTelemetry.VideoSDKLogs;
import live.videosdk.rtc.android.lib.openTelemetry.VideoSDKTelemetry;
import live.videosdk.rtc.android.lib.transcription.PostTranscriptionConfig;
import live.videosdk.rtc.android.lib.transcription.TranscriptionConfig;
import live.videosdk.rtc.android.lib.transcription.TranscriptionText;
import live.videosdk.rtc.android.listeners.MeetingEventListener;
import live.videosdk.rtc.android.listeners.MicRequestListener;
import live.videosdk.rtc.android.listeners.PubSubMessageListener;
import live.videosdk.rtc.android.listeners.TaskCompletionListener;
import live.videosdk.rtc.android.listeners.WebcamRequestListener;
import live.videosdk.rtc.android.model.LivestreamOutput;
import live.videosdk.rtc.android.model.PubSubPublishOptions;

import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.api.trace.Span;

import logging.LoggerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room callbacks arrive on whatever thread the room client uses. Every MeetingEventListener call
 * in this class is wrapped in a post to Singleton.getMainHandler(), so application listeners run
 * on that handler's thread.
 */
public class Meeting {
    private final String meetingId;
    /**
     * Remote participants keyed by peer id, filled by onPeerAdd and emptied by onPeerRemove. The
     * local participant lives in its own field, and onPeerModeChanged checks that field before
     * this map.
     */
    private final Map<String, Participant> participants = new HashMap<>();
    /**
     * Characters keyed by character id, filled both by characterEventHandler.onInitCharacter and
     * by onCharacterAdd when the room reports a character that is not yet known.
     */
    private final Map<String, Character> characters = new HashMap<>();
    private final Participant localParticipant;
    public PubSub pubSub;
    /**
     * A CopyOnWriteArrayList lets each dispatch loop iterate a snapshot, so a listener that adds
     * or removes listeners while handling an event does not cause a
     * ConcurrentModificationException; the change applies from the next event on.
     */
    private final List<MeetingEventListener> eventListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /**
     * Both LiveData holders are taken once from Singleton.roomStore in the constructor and handed
     * out unchanged by getPeers and getConsumers.
     */
    private final SupplierMutableLiveData<Peers> peers;
    private final SupplierMutableLiveData<Consumers> consumers;
    /**
     * Id of the participant, remote or local, whose "share" stream was most recently added, or
     * null when nobody is presenting. For example, a share consumer for peer "p1" sets it to "p1",
     * and removing that stream or "p1" leaving sets it back to null.
     */
    private String activePresenterId;
    /**
     * Registered with Singleton in the constructor so characters initialised through the character
     * API are recorded in this meeting's map before the base class handles the event.
     */
    public final CharacterEventHandler characterEventHandler = new CharacterEventHandler() {
        @Override
        public void onInitCharacter(Character character) {

            if (character != null) {
                // A null character skips the map but is still passed on to the base implementation
                // below.
                characters.put(character.getCharacterId(), character);
            }

            super.onInitCharacter(character);
        }
    };
    /**
     * Receives every room event for this meeting, updates the maps and presenter id on the calling
     * thread, then hands the event to listeners on the main handler.
     */
    private final RoomEventListener roomEventListener = new RoomEventListener() {

        @Override
        public void onCharacterAdd(String characterId, JSONObject characterJSON) {
            // If onInitCharacter already stored this id, that same Character object is reused, so
            // listeners see the instance the application created rather than a new one built from
            // the JSON.
            Character character = characters.get(characterId);
            if (character == null) {
                character = new Character(characterJSON);
                characters.put(characterId, character);
            }

            // For Listeners Registered from Meeting Instance
            Character finalCharacter = character;
            // Two separate posts keep the order: all meeting listeners are queued first, then the
            // character handlers registered with Singleton.
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onCharacterJoined(finalCharacter);
                }
            });

            // For Listeners Registered from CharacterEventListener Interface
            Singleton.getMainHandler().post(() -> {
                for (CharacterEventHandler eventListener : Singleton.getCharacterEventHandlers()) {
                    eventListener.onCharacterJoined(finalCharacter);
                }
            });

            // Telemetry runs on the calling thread right after posting, so it may be recorded
            // before the listeners run, and any exception from it is only logged.
            try {
                VideoSDKTelemetry.getInstance().traceAutoComplete(
                        "Emitted `CHARACTER_JOINED` Event",
                        null,
                        null,
                        StatusCode.OK,
                        "SUCCESS"
                );
            } catch (Exception ex) {
                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                logger.log("VideoSDKTelemetry::onNotification() onCharacterAdd : %s", ex.getMessage());
            }
        }

        @Override
        public void onCharacterRemove(String characterId) {

            Character character = characters.get(characterId);

            // An unknown character id is ignored, with no removal, notification or telemetry.
            if (character != null && characters.containsKey(characterId)) {
                characters.remove(characterId);

                // For Listeners Registered from Meeting Instance
                Singleton.getMainHandler().post(() -> {
                    for (MeetingEventListener eventListener : eventListeners) {
                        eventListener.onCharacterLeft(character);
                    }
                });

                // For Listeners Registered from CharacterEventListener Interface
                Singleton.getMainHandler().post(() -> {
                    // Character handlers are told through the no-argument onCharacterLeft, unlike
                    // meeting listeners, which receive the removed character.
                    for (CharacterEventHandler eventListener : Singleton.getCharacterEventHandlers()) {
                        eventListener.onCharacterLeft();
                    }
                });

                try {
                    VideoSDKTelemetry.getInstance().traceAutoComplete(
                            "Emitted `CHARACTER_LEFT` Event",
                            null,
                            null,
                            StatusCode.OK,
                            "SUCCESS"
                    );
                } catch (Exception ex) {
                    LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                    logger.log("VideoSDKTelemetry::onNotification() onCharacterRemove : %s", ex.getMessage());
                }
            }

        }

        @Override
        public void onConsumerAdd(String peerId, String kind, Consumer consumer) {

            // The peer id is looked up among remote participants first, and only if it is not one
            // of them is it treated as a character id.
            Participant participant = participants.get(peerId);
            // For Participants
            if (participant != null) {
                Stream stream = new Stream(consumer);
                participant.addStream(stream);
                // Only the "share" kind changes the presenter. A "video" or "audio" consumer is
                // stored on the participant without any presenter event.
                if (stream.getKind().equals("share")) {
                    activePresenterId = participant.getId();
                    // The posted runnable uses the presenter id captured when it is posted, so a
                    // later change that lands before it runs does not alter the value listeners see.
                    String presenterId = activePresenterId;
                    Singleton.getMainHandler().post(() -> {
                        for (MeetingEventListener eventListener : eventListeners) {
                            eventListener.onPresenterChanged(presenterId);
                        }
                    });
                }
                // For Characters
            } else {
                // When the peer id matches neither a participant nor a character, the consumer is
                // not wrapped or stored anywhere.
                Character character = characters.get(peerId);
                if (character != null) {
                    Stream stream = new Stream(consumer);
                    character.addStream(stream);
                }
            }

        }

        @Override
        public void onConsumerRemove(String peerId, String streamId) {
            Participant participant = participants.get(peerId);
            // For Participants
            if (participant != null) {
                // The returned stream is null when the participant had no stream with this id, in
                // which case no presenter event is sent.
                Stream stream = participant.deleteStream(streamId);

                if (stream != null && stream.getKind().equals("share")) {
                    activePresenterId = null;
                    Singleton.getMainHandler().post(() -> {
                        for (MeetingEventListener eventListener : eventListeners) {
                            eventListener.onPresenterChanged(activePresenterId);
                        }
                    });
                }
                // For Characters
            } else {
                Character character = characters.get(peerId);
                if (character != null) {
                    character.deleteStream(streamId);
                }
            }

        }

        // This and the similar callbacks below only relay their arguments to every meeting
        // listener on the main handler, without touching this class's state.
        @Override
        public void onEntryRequested(String peerId, String name) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onEntryRequested(peerId, name);
                }
            });
        }

        @Override
        public void onEntryResponded(String peerId, String decision) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onEntryResponded(peerId, decision);
                }
            });
        }

        @Override
        public void onError(JSONObject obj) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onError(obj);
                }
            });
        }

        @Override
        public void onExternalCallHangup() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onExternalCallHangup();
                }
            });
        }

        @Override
        public void onExternalCallRinging() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onExternalCallRinging();
                }
            });
        }

        @Override
        public void onExternalCallStarted() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onExternalCallStarted();
                }
            });
        }

        @Override
        public void onHlsStarted() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onHlsStarted();
                }
            });
        }

        @Override
        public void onHlsStateChanged(JSONObject data) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onHlsStateChanged(data);
                }
            });
        }

        @Override
        public void onHlsStopped() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onHlsStopped();
                }
            });
        }

        @Override
        public void onLivestreamStarted() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onLivestreamStarted();
                }
            });
        }

        @Override
        public void onLivestreamStateChanged(String livestreamState) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onLivestreamStateChanged(livestreamState);
                }
            });
        }

        @Override
        public void onLivestreamStopped() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onLivestreamStopped();
                }
            });
        }

        @Override
        public void onMeetingJoined() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onMeetingJoined();
                }
            });
        }

        @Override
        public void onMeetingLeft() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onMeetingLeft();
                }
            });
        }

        @Override
        public void onMeetingStateChanged(MeetingState meetingState) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onMeetingStateChanged(meetingState);
                }
            });
        }

        @Override
        public void onMicRequested(String peerId, Span parentSpan) {
            // Each listener receives its own MicRequestListener that is bound to the request's
            // parentSpan, so whichever listener answers links its telemetry and the mic start to
            // that span.
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onMicRequested(peerId, new MicRequestListener() {
                        @Override
                        public void accept() {
                            // The telemetry call has its own try block, so a tracing failure is
                            // logged and the mic is still enabled below.
                            try {
                                VideoSDKTelemetry.getInstance().traceAutoComplete(
                                        "Accept Request of EnableMic",
                                        null,
                                        parentSpan,
                                        StatusCode.OK,
                                        "SUCCESS"
                                );
                            } catch (Exception ex) {
                                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                                logger.log("VideoSDKTelemetry onMicRequested() : %s", ex.getMessage());
                            }

                            // Accepting enables the default mic (null track) under the requesting
                            // span.
                            Singleton.roomClient.enableMic(null, parentSpan);
                        }

                        @Override
                        public void reject() {
                            // Rejecting only records the decision in telemetry; no call is made to
                            // the room client.
                            try {
                                VideoSDKTelemetry.getInstance().traceAutoComplete(
                                        "Reject Request of EnableMic",
                                        null,
                                        parentSpan,
                                        StatusCode.OK,
                                        "SUCCESS"
                                );
                            } catch (Exception ex) {
                                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                                logger.log("VideoSDKTelemetry onMicRequested() : %s", ex.getMessage());
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onPausedAllStreams(String kind) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onPausedAllStreams(kind);
                }
            });
            // Traced on the calling thread after the post, so the span can be recorded before
            // listeners have run.
            try {
                VideoSDKTelemetry.getInstance().traceAutoComplete(
                        "Emitted `PAUSED_ALL_STREAMS` Event",
                        null,
                        null,
                        StatusCode.OK,
                        "SUCCESS"
                );
            } catch (Exception ex) {
                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                logger.log("VideoSDKTelemetry::onNotification() onPausedAllStreams : %s", ex.getMessage());
            }
        }

        @Override
        public void onPeerAdd(String peerId, JSONObject data, Span span) {
            // A participant is built from the peer JSON and put under peerId, replacing any
            // existing entry with the same id.
            Participant participant = new Participant(data);
            participants.put(peerId, participant);
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onParticipantJoined(participant);
                }
            });
            try {
                VideoSDKTelemetry.getInstance().traceAutoComplete(
                        "Emitted `PARTICIPANT_JOINED` Event",
                        null,
                        span,
                        StatusCode.OK,
                        "SUCCESS"
                );

            } catch (Exception ex) {
                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                logger.log("VideoSDKTelemetry::onNotification() onPeerAdd : %s", ex.getMessage());
            }
        }

        @Override
        public void onPeerModeChanged(JSONObject data) {
            try {
                // getString throws JSONException when "peerId" or "mode" is missing, which jumps
                // to the catch before any state changes.
                String peerId = data.getString("peerId");
                // The mode string is parsed into MeetingMode and stored below as mode.toString(),
                // so the stored value is the enum's string form rather than the raw input.
                MeetingMode mode = MeetingMode.valueOf(data.getString("mode"));

                // The local participant is matched by id first, because it is not kept in the
                // participants map.
                if (peerId.equals(localParticipant.getId())) {
                    localParticipant.setMode(mode.toString());
                } else {
                    Participant participant = participants.get(peerId);
                    // A mode change for an unknown remote peer updates nothing, but listeners are
                    // still notified with the raw data.
                    if (participant != null) {
                        participant.setMode(mode.toString());
                    }
                }

                Singleton.getMainHandler().post(() -> {
                    for (MeetingEventListener eventListener : eventListeners) {
                        eventListener.onParticipantModeChanged(data);
                    }
                });

            } catch (JSONException e) {
                // On a JSON error neither the mode is stored nor listeners are notified; the error
                // is only logged.
                VideoSDKLogs.createLog("Error in onPeerModeChanged() \n " + e.getMessage(), "ERROR");
                e.printStackTrace();
            }
        }

        @Override
        public void onPeerRemove(String peerId, Span parentSpan) {
            // Only a known participant is removed and announced, so an unknown peer id causes no
            // events or telemetry.
            Participant participant = participants.get(peerId);
            if (participant != null) {
                participants.remove(peerId);
                Singleton.getMainHandler().post(() -> {
                    for (MeetingEventListener eventListener : eventListeners) {
                        eventListener.onParticipantLeft(participant);
                    }
                });

                try {
                    VideoSDKTelemetry.getInstance().traceAutoComplete(
                            "Emitted `PARTICIPANT_LEFT` Event",
                            null,
                            parentSpan,
                            StatusCode.OK,
                            "SUCCESS"
                    );
                } catch (Exception ex) {
                    LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                    logger.log("VideoSDKTelemetry::onNotification() onPeerRemove : %s", ex.getMessage());
                }

                // A participant leaving while presenting clears the presenter after the leave
                // event has been queued, so listeners see onParticipantLeft before
                // onPresenterChanged(null).
                if (participant.getId().equals(activePresenterId)) {
                    activePresenterId = null;
                    Singleton.getMainHandler().post(() -> {
                        for (MeetingEventListener eventListener : eventListeners) {
                            eventListener.onPresenterChanged(activePresenterId);
                        }
                    });
                }
            }
        }

        @Override
        public void onPinStateChanged(JSONObject data) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onPinStateChanged(data);
                }
            });
        }

        @Override
        public void onProducerAdd(Producer producer) {
            // Local Stream
            Stream stream = new Stream(producer);
            // Producers are the local user's own outgoing streams, so they are always attached to
            // localParticipant.
            localParticipant.addStream(stream);
            // A local "share" producer makes the local participant the presenter, using the same
            // captured-id pattern as onConsumerAdd.
            if (stream.getKind().equals("share")) {
                activePresenterId = localParticipant.getId();
                String presenterId = activePresenterId;
                Singleton.getMainHandler().post(() -> {
                    for (MeetingEventListener eventListener : eventListeners) {
                        eventListener.onPresenterChanged(presenterId);
                    }
                });
            }
        }

        @Override
        public void onProducerRemove(String streamId) {
            // Removing a local stream clears the presenter only when the removed stream was a
            // share. An unknown stream id yields null and changes nothing.
            Stream stream = localParticipant.deleteStream(streamId);
            if (stream != null && stream.getKind().equals("share")) {
                activePresenterId = null;
                Singleton.getMainHandler().post(() -> {
                    for (MeetingEventListener eventListener : eventListeners) {
                        eventListener.onPresenterChanged(activePresenterId);
                    }
                });
            }
        }

        @Override
        public void onRecordingStarted() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onRecordingStarted();
                }
            });
        }

        @Override
        public void onRecordingStateChanged(String recordingState) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onRecordingStateChanged(recordingState);
                }
            });
        }

        @Override
        public void onRecordingStopped() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onRecordingStopped();
                }
            });
        }

        @Override
        public void onResumedAllStreams(String kind) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onResumedAllStreams(kind);
                }
            });
            try {
                VideoSDKTelemetry.getInstance().traceAutoComplete(
                        "Emitted `RESUMED_ALL_STREAMS` Event",
                        null,
                        null,
                        StatusCode.OK,
                        "SUCCESS"
                );
            } catch (Exception ex) {
                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                logger.log("VideoSDKTelemetry::onNotification() onResumedAllStreams : %s", ex.getMessage());
            }
        }

        @Override
        public void onSpeakerChanged(String peerId) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onSpeakerChanged(peerId);
                }
            });
        }

        @Override
        public void onTranscriptionStateChanged(JSONObject data) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onTranscriptionStateChanged(data);
                }
            });
        }

        @Override
        public void onTranscriptionText(TranscriptionText data) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onTranscriptionText(data);
                }
            });
        }

        @Override
        public void onWebcamRequested(String peerId, Span parentSpan) {
            // Mirrors onMicRequested: each listener gets a callback bound to parentSpan, accepting
            // traces and then enables the default camera, and rejecting only traces.
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onWebcamRequested(peerId, new WebcamRequestListener() {
                        @Override
                        public void accept() {
                            try {
                                VideoSDKTelemetry.getInstance().traceAutoComplete(
                                        "Accept Request of EnableWebCam",
                                        null,
                                        parentSpan,
                                        StatusCode.OK,
                                        "SUCCESS"
                                );
                            } catch (Exception ex) {
                                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                                logger.log("VideoSDKTelemetry onWebcamRequested() : %s", ex.getMessage());
                            }
                            // Enabling happens after its own try block, so a telemetry failure
                            // does not stop the camera request.
                            Singleton.roomClient.enableCam(null, parentSpan);
                        }

                        @Override
                        public void reject() {
                            try {
                                VideoSDKTelemetry.getInstance().traceAutoComplete(
                                        "Reject Request of EnableWebCam",
                                        null,
                                        parentSpan,
                                        StatusCode.OK,
                                        "SUCCESS"
                                );
                            } catch (Exception ex) {
                                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                                logger.log("VideoSDKTelemetry onWebcamRequested() : %s", ex.getMessage());
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onWhiteboardStarted(String whiteboardUrl) {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onWhiteboardStarted(whiteboardUrl);
                }
            });
            try {
                VideoSDKTelemetry.getInstance().traceAutoComplete(
                        "Emitted `WHITE_BOARD_STARTED` Event",
                        null,
                        null,
                        StatusCode.OK,
                        "SUCCESS"
                );
            } catch (Exception ex) {
                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                logger.log("VideoSDKTelemetry::onNotification() onWhiteboardStarted : %s", ex.getMessage());
            }
        }

        @Override
        public void onWhiteboardStopped() {
            Singleton.getMainHandler().post(() -> {
                for (MeetingEventListener eventListener : eventListeners) {
                    eventListener.onWhiteboardStopped();
                }
            });
            try {
                VideoSDKTelemetry.getInstance().traceAutoComplete(
                        "Emitted `WHITE_BOARD_STOPPED` Event",
                        null,
                        null,
                        StatusCode.OK,
                        "SUCCESS"
                );
            } catch (Exception ex) {
                LoggerFactory.Logger logger = LoggerFactory.getLogger("VideoSDK");
                logger.log("VideoSDKTelemetry::onNotification() onWhiteboardStopped : %s", ex.getMessage());
            }
        }
    };

    /**
     * The PubSub instance is created first, and its constructor registers its own room listener
     * with Singleton, so that listener is added before this meeting's roomEventListener.
     */
    public Meeting(String meetingId, Participant localParticipant) {
        this.meetingId = meetingId;
        this.localParticipant = localParticipant;
        peers = Singleton.roomStore.getPeers();
        consumers = Singleton.roomStore.getConsumers();

        this.pubSub = new PubSub();
        // Any exception from registering either handler is caught, so construction still completes
        // and the Meeting is returned.
        try {
            // For Listeners Registered from Meeting Instance
            Singleton.addRoomEventListener(roomEventListener);
            // For Listeners Registered from CharacterEventListener Interface
            Singleton.addCharacterEventHandler(characterEventHandler);
        } catch (Exception ex) {
            new StringBuilder().append("Meeting: ").append(ex.getMessage());
        }

    }

    /**
     * Null is ignored. Adding the same listener twice is allowed, and such a listener then
     * receives every event twice.
     */
    public void addEventListener(MeetingEventListener eventListener) {
        if (eventListener != null) {
            this.eventListeners.add(eventListener);
        }
    }

    /**
     * Removes one occurrence; a listener added twice needs two removals to stop all deliveries.
     */
    public void removeEventListener(MeetingEventListener eventListener) {
        if (eventListener != null) {
            this.eventListeners.remove(eventListener);
        }
    }


    /**
     * Clears only the MeetingEventListeners; PubSub topic listeners and the Singleton
     * registrations stay in place.
     */
    public void removeAllListeners() {
        this.eventListeners.clear();
    }

    /**
     * Joining and the calls below delegate to the room client held in Singleton, which must be set
     * before this Meeting is used.
     */
    public void join() {
        Singleton.roomClient.join();
    }

    /**
     * Leaving calls close with a null argument, whereas end() goes through closeRoom instead.
     */
    public void leave() {
        Singleton.roomClient.close(null);
    }

    public void end() {
        Singleton.roomClient.closeRoom();
    }

    public void changeMode(String mode) {
        Singleton.roomClient.changeMode(mode);
    }

    /**
     * Passes a null track and null span, leaving the choice of camera track to the room client.
     */
    public void enableWebcam() {
        Singleton.roomClient.enableCam(null, null);
    }

    /**
     * Same as enableWebcam() but supplies the caller's own video track.
     */
    public void enableWebcam(CustomStreamTrack videoTrack) {
        Singleton.roomClient.enableCam(videoTrack, null);
    }

    public void disableWebcam() {
        Singleton.roomClient.disableCam(null, null);
    }

    /**
     * One overload switches to the camera with the given device id; the no-argument overload below
     * calls changeCam without choosing one.
     */
    public void changeWebcam(String deviceId) {
        Singleton.roomClient.changeCam(deviceId);
    }

    public void changeWebcam() {
        Singleton.roomClient.changeCam();
    }

    /**
     * Unmuting maps to enableMic with no custom track and no span; muteMic maps to disableMic in
     * the same way.
     */
    public void unmuteMic() {
        Singleton.roomClient.enableMic(null, null);
    }

    public void unmuteMic(CustomStreamTrack audioTrack) {
        Singleton.roomClient.enableMic(audioTrack, null);
    }

    public void muteMic() {
        Singleton.roomClient.disableMic(null, null);
    }

    /*Multi mic audio list*/
    public Set<AppRTCAudioManager.AudioDevice> getMics() {
        return Singleton.roomClient.getMics();
    }

    /**
     * Switches audio device without a custom track; the next overload also passes the track to
     * use.
     */
    public void changeMic(AppRTCAudioManager.AudioDevice choosedDevice) {
        Singleton.roomClient.changeMic(choosedDevice, null);
    }

    public void changeMic(AppRTCAudioManager.AudioDevice choosedDevice, CustomStreamTrack audioTrack) {
        Singleton.roomClient.changeMic(choosedDevice, audioTrack);
    }

    public void setAudioDeviceChangeListener(AppRTCAudioManager.AudioManagerEvents audioManagerEvents) {
        Singleton.roomClient.setAudioManagerEvents(audioManagerEvents);
    }

    public void enableScreenShare(Intent permissionIntent) {
        Singleton.roomClient.enableShare(permissionIntent);
    }

    public void enableScreenShare(CustomStreamTrack videoTrack) {
        Singleton.roomClient.enableShare(videoTrack);
    }

    public void disableScreenShare() {
        Singleton.roomClient.disableShare();
    }

    public void startRecording(String webhookUrl, String awsDirPath, JSONObject config, PostTranscriptionConfig transcriptionConfig) {
        Singleton.roomClient.startRecording(webhookUrl, awsDirPath, config, transcriptionConfig);
    }

    public void stopRecording() {
        Singleton.roomClient.stopRecording();
    }

    public void startHls(JSONObject hlsConfig, PostTranscriptionConfig transcriptionConfig) {
        Singleton.roomClient.startHls(hlsConfig, transcriptionConfig);
    }

    public void stopHls() {
        Singleton.roomClient.stopHls();
    }

    public void startLivestream(List<LivestreamOutput> outputs, JSONObject livestreamConfig) {
        Singleton.roomClient.startLivestream(outputs, livestreamConfig);
    }

    public void stopLivestream() {
        Singleton.roomClient.stopLivestream();
    }

    public void startWhiteboard() {
        Singleton.roomClient.startWhiteboard();
    }

    public void stopWhiteboard() {
        Singleton.roomClient.stopWhiteboard();
    }

    public void startTranscription(TranscriptionConfig transcriptionConfig) {
        Singleton.roomClient.startTranscription(transcriptionConfig);
    }

    public void stopTranscription() {
        Singleton.roomClient.stopTranscription();
    }

    public void respondEntry(String entryId, String decision) {
        Singleton.roomClient.respondEntry(entryId, decision);
    }

    /**
     * The stream-type string is forwarded unchanged; the no-argument overloads pass "all".
     */
    public void pauseAllStreams(String StreamType) {
        Singleton.roomClient.pauseAllConsumers(StreamType);
    }

    public void pauseAllStreams() {
        Singleton.roomClient.pauseAllConsumers("all");
    }

    public void resumeAllStreams(String StreamType) {
        Singleton.roomClient.resumeAllConsumers(StreamType);
    }

    public void resumeAllStreams() {
        Singleton.roomClient.resumeAllConsumers("all");
    }

    /**
     * Returns the same LiveData holder obtained from roomStore at construction.
     */
    public SupplierMutableLiveData<Peers> getPeers() {
        return peers;
    }

    public SupplierMutableLiveData<Consumers> getConsumers() {
        return consumers;
    }

    /**
     * The state is read from the room client on each call, not stored in this class.
     */
    public MeetingState getMeetingState() {
        return Singleton.roomClient.getMeetingState();
    }

    public String getMeetingId() {
        return meetingId;
    }

    public Participant getLocalParticipant() {
        return localParticipant;
    }

    /**
     * Returns the map these callbacks update, not a copy, so the caller sees later joins and
     * leaves, and any change it makes alters the meeting's own view of participants.
     */
    public Map<String, Participant> getParticipants() {
        return participants;
    }

    /**
     * An inner class, so each PubSub belongs to one Meeting, and its private constructor lets only
     * Meeting create it.
     */
    public class PubSub {

        /**
         * Topic name to listeners for that topic. A topic stays in the map with an empty list
         * after its last listener is removed.
         */
        private final Map<String, List<PubSubMessageListener>> pubSubMessageListenersMap = new HashMap<>();

        private PubSub() {

            // This listener overrides only onPubSubMessage, so it reacts to pub/sub messages and
            // nothing else from the room.
            Singleton.addRoomEventListener(new RoomEventListener() {
                @Override
                public void onPubSubMessage(PubSubMessage pubSubMessage) {
                    Singleton.getMainHandler().post(() -> {
                        // Listeners are looked up when the runnable runs on the main handler, so a
                        // subscribe or unsubscribe that lands before then is taken into account; a
                        // topic with no entry drops the message.
                        List<PubSubMessageListener> list = pubSubMessageListenersMap.get(pubSubMessage.getTopic());

                        if (list == null) {
                            return;
                        } else {
                            // Iterating over a copy lets a listener unsubscribe itself from inside
                            // onMessageReceived without breaking the loop.
                            for (PubSubMessageListener listener : new ArrayList<>(list)) {
                                listener.onMessageReceived(pubSubMessage);
                            }
                        }

                    });
                }
            });
        }

        /**
         * options must be non-null because toJSONObject is called on it; this overload sends a
         * null payload.
         */
        public void publish(String topic, String message, PubSubPublishOptions options) {
            Singleton.roomClient.pubsubPublish(topic, message, null, options.toJSONObject());
        }

        /**
         * Same as the previous overload but sends the given payload with the message.
         */
        public void publish(String topic, String message, @NonNull JSONObject payload, PubSubPublishOptions options) {
            Singleton.roomClient.pubsubPublish(topic, message, payload, options.toJSONObject());
        }

        /**
         * Registers a listener for a topic and returns the messages the room client reports for
         * it, parsed into PubSubMessage objects. For example, if pubsubSubscribe returns three
         * entries and one is malformed, the result holds the other two.
         */
        public List<PubSubMessage> subscribe(String topic, PubSubMessageListener listener) {

            List<PubSubMessage> senderPubSubMessage = new ArrayList<>();

            // An empty list is created on first use so the duplicate check and the add below
            // always find a list.
            if (!pubSubMessageListenersMap.containsKey(topic)) {
                pubSubMessageListenersMap.put(topic, new ArrayList<>());
            }

            // A listener already registered on this topic gets an empty list back, and the room
            // client is not asked to subscribe again.
            if (pubSubMessageListenersMap.get(topic).contains(listener)) {
                return Collections.emptyList();
            }

            // The room client is asked to subscribe for every new listener on a topic, not only
            // the first one, and a null result gives an empty return list.
            JSONArray messages = Singleton.roomClient.pubsubSubscribe(topic);

            if (messages != null) {
                for (int i = 0; i < messages.length(); i++) {
                    try {
                        // A malformed entry is logged and skipped while the loop goes on with the
                        // remaining entries.
                        PubSubMessage pubSubMessage = PubSubMessage.fromJSONObject(messages.getJSONObject(i));
                        senderPubSubMessage.add(pubSubMessage);
                    } catch (JSONException e) {
                        VideoSDKLogs.createLog("Error in subscribe() \n " + e.getMessage(), "ERROR");
                        e.printStackTrace();
                    }
                }
            }

            List<PubSubMessageListener> list = pubSubMessageListenersMap.get(topic);

            // The listener is added only after the past messages are collected, so messages
            // delivered through the room listener from then on reach it.
            if (list != null) {
                list.add(listener);
                pubSubMessageListenersMap.put(topic, list);
            }

            return senderPubSubMessage;
        }

        /**
         * Does nothing for a topic that was never subscribed. Removing a listener that is not in
         * the list leaves it unchanged.
         */
        public void unsubscribe(String topic, PubSubMessageListener listener) {
            if (pubSubMessageListenersMap.containsKey(topic)) {

                List<PubSubMessageListener> list = pubSubMessageListenersMap.get(topic);

                if (list != null) {
                    list.remove(listener);
                    pubSubMessageListenersMap.put(topic, list);
                    // Only when the last listener of a topic is gone is the room client told to
                    // unsubscribe from it.
                    if (list.isEmpty()) {
                        Singleton.roomClient.pubsubUnsubscribe(topic);
                    }
                }
            }
        }

    }

    /**
     * Returns the live map that onInitCharacter, onCharacterAdd and onCharacterRemove update, not
     * a copy.
     */
    public Map<String, Character> getCharacters() {
        return this.characters;
    }

    /**
     * Only builds the Character from the config. It is not put in the characters map here; that
     * happens when onInitCharacter or onCharacterAdd reports it.
     */
    public Character createCharacter(CharacterConfig characterConfig) {
        return new Character(characterConfig);
    }

    // Important: Method Not Implemented
    public void sendChatMessage() throws Exception {
        // Every call throws, so any caller has to handle the checked Exception.
        throw new Exception("Method not implemented");
    }

    /**
     * Checks arguments before delegating and reports problems through taskCompletionSource.onError
     * instead of throwing, so the listener must be non-null.
     */
    public void fetchBase64File(String url, String token, TaskCompletionListener<String, String> taskCompletionSource) {
        // Checks run in order and stop at the first failure. For example, an empty url reports the
        // url message and the token is never examined.
        if (url == null || url.isEmpty()) {
            taskCompletionSource.onError("please provide url to fetch file");
            return;
        }

        if (token == null || token.isEmpty()) {
            taskCompletionSource.onError("please provide token to fetch file");
            return;
        }

        // Only when both url and token are non-empty does the request reach the room client, which
        // reports its outcome to the same listener.
        Singleton.roomClient.fetchBase64File(url, token, taskCompletionSource);
    }


    /**
     * Validates base64Data, then token, then fileName, reporting only the first missing value
     * through onError and returning without an upload.
     */
    public void uploadBase64File(String base64Data, String token, String fileName, TaskCompletionListener<String, String> taskCompletionSource) {
        if (base64Data == null || base64Data.isEmpty()) {
            taskCompletionSource.onError("please provide base64Data to upload a file");
            return;
        }

        if (token == null || token.isEmpty()) {
            taskCompletionSource.onError("please provide token to upload a file");
            return;
        }

        if (fileName == null || fileName.isEmpty()) {
            taskCompletionSource.onError("please provide fileName to upload a file");
            return;
        }


        // Reached only when all three arguments are non-empty; the room client then reports
        // success or failure to taskCompletionSource.
        Singleton.roomClient.uploadBase64File(base64Data, token, fileName, taskCompletionSource);
    }
}
