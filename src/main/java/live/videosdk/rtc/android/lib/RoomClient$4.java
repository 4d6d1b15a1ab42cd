/*
 * Relays a mediasoup send transport's events to the signaling server for a RoomClient. When the
 * transport needs its ICE+DTLS connection, onConnect sends the DTLS parameters in a
 * connectWebRtcTransport request queued on the client's promise queue. When the transport produces
 * a track, onProduce asks the client to produce it and returns the resulting producer id. Each
 * event first records a telemetry trace, and a failure there is only logged, so it never stops the
 * signaling step. onConnect and onProduce do nothing once the client reports it is destroyed.
 */
package live.videosdk.rtc.android.lib;

import androidx.annotation.NonNull;

import io.github.crow_misia.mediasoup.SendTransport;
import io.github.crow_misia.mediasoup.Transport;

import live.videosdk.rtc.android.Config;
import live.videosdk.rtc.android.CustomStreamTrack;

import core.TelemetryStatus;

import logging.Log;

import org.json.JSONObject;

class RoomClient$4 implements SendTransport.Listener {
   /**
    * Log tag used by the log calls in this listener, set once in the constructor.
    */
   private String listenerTAG;
   /**
    * Owning client; every callback reaches its state only through RoomClient's static accessors
    * with this reference.
    */
   final RoomClient this$0;

   RoomClient$4(RoomClient client) {
      this.this$0 = client;
      this.listenerTAG = "RoomClient_SendTrans";
   }

   @Override
   public void onConnect(Transport transport, String dtlsParameters) {
      // Once the client is destroyed no connect request is sent, so a transport event after
      // teardown sends nothing to the server.
      if (RoomClient.isDestroyed(this$0)) {
         return;
      }

      Log.log("_send , onConnect()");

      try {
         // The telemetry call is wrapped so that any exception it throws is logged and the connect
         // request below is still sent.
         if (RoomClient.getTelemetry(this$0) != null) {
            RoomClient.getTelemetry(this$0).traceAutoComplete("this._sendTransport `connect` Event : Transport is about to establish the ICE+DTLS connection", null, null, TelemetryStatus.OK, "SUCCESS");
         }
      } catch (Exception e) {
         Object[] args = new Object[]{e.getMessage()};
         Log.getLogger("VideoSDK").printf("VideoSDKTelemetry sendTransportListener() : %s", args);
      }

      // The request carries the transport id and the DTLS parameters string parsed into JSON. A
      // reply is only logged, while a failure goes to handleError with a message naming the send
      // transport.
      RoomClient.getPromiseQueue(this$0).enqueue(RoomClient.getSocket(this$0).request("connectWebRtcTransport", (request) -> {
         JsonUtils.jsonPut(request, "transportId", transport.getId());
         JsonUtils.jsonPut(request, "dtlsParameters", JsonUtils.toJsonObject(dtlsParameters));
      }).onResult((response) -> {
         Log.log(this.listenerTAG, new Object[]{"connectWebRtcTransport res: " + response});
      }, (error) -> {
         RoomClient.handleError(this$0, "connectWebRtcTransport for mSendTransport failed", (Throwable) error);
      }));
   }

   @Override
   public void onConnectionStateChange(Transport transport, String connectionState) {
      Log.log(this.listenerTAG, new Object[]{"onConnectionStateChange: " + connectionState});

      try {
         if (RoomClient.getTelemetry(this$0) != null) {
            RoomClient.getTelemetry(this$0).traceAutoComplete("_sendTransport Event connectionStateChange " + connectionState, null, null, TelemetryStatus.OK, "SUCCESS");
         }
      } catch (Exception e) {
         Object[] args = new Object[]{e.getMessage()};
         Log.getLogger("VideoSDK").printf("VideoSDKTelemetry sendTransportListener() : %s", args);
      }

   }

   @Override
   public String onProduce(Transport transport, String kind, String rtpParameters, final String appData) {
      // A destroyed client produces nothing and hands back an empty string in place of a producer
      // id.
      if (RoomClient.isDestroyed(this$0)) {
         return "";
      } else {
         Log.log(this.listenerTAG, new Object[]{"onProduce() "});

         try {
            if (RoomClient.getTelemetry(this$0) != null) {
               RoomClient.getTelemetry(this$0).traceAutoComplete("this._sendTransport `produce` Event : Transmit information about a new producer", null, null, TelemetryStatus.OK, "SUCCESS");
            }
         } catch (Exception e) {
            Object[] args = new Object[]{e.getMessage()};
            Log.getLogger("VideoSDK").printf("VideoSDKTelemetry sendTransportListener() : %s", args);
         }

         // Only audio gets its packet time set. The first codec's parameters receive ptime from
         // the audio profile chosen by the mic track's encoder config, so a profile whose
         // packetTime is 20 yields "ptime":20. The string is replaced only after put succeeds, so
         // a missing codec or profile leaves it as it came.
         if (kind.equals("audio")) {
            try {
               JSONObject rtpJson = JsonUtils.toJsonObject(rtpParameters);
               JSONObject codecParameters = rtpJson.getJSONArray("codecs").getJSONObject(0).getJSONObject("parameters");
               if (RoomClient.getStreamTracks(this$0) != null && RoomClient.getStreamTracks(this$0).get("mic") != null) {
                  String encoderConfig = ((CustomStreamTrack)RoomClient.getStreamTracks(this$0).get("mic")).getEncoderConfig();
                  codecParameters.put("ptime", Config.getaudioProfiles().getJSONObject(encoderConfig).get("packetTime"));
                  rtpParameters = rtpJson.toString();
               }
            } catch (Exception e) {
               // the original rtpParameters are sent if the packet time cannot be applied
            }
         }

         Object[] logArgs = new Object[1];
         // Copied to a new local because rtpParameters may have been reassigned above, and the
         // lambda can capture only an effectively final variable.
         String finalRtpParameters = rtpParameters;
         // RoomClient.produce builds the request from the transport id, kind, RTP parameters and
         // app data, each JSON string parsed first. The producer id it returns is logged and then
         // returned to the transport.
         String producerId = RoomClient.produce(this$0, (request) -> {
            JsonUtils.jsonPut(request, "transportId", transport.getId());
            JsonUtils.jsonPut(request, "kind", kind);
            JsonUtils.jsonPut(request, "rtpParameters", JsonUtils.toJsonObject(finalRtpParameters));
            JsonUtils.jsonPut(request, "appData", JsonUtils.toJsonObject(appData));
         });
         String tag = this.listenerTAG;
         StringBuilder message = new StringBuilder();
         message.append("producerId: ");
         message.append(producerId);
         logArgs[0] = message.toString();
         Log.log(tag, logArgs);
         return producerId;
      }
   }

   @Override
   @NonNull
   public String onProduceData(@NonNull Transport transport, @NonNull String sctpStreamParameters, @NonNull String label, @NonNull String protocol, @NonNull String appData) {
      // Data producers get no signaling from this listener.
      return null;
   }
}
