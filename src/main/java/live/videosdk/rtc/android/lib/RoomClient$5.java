/*
 * Relays a mediasoup receive transport's events to the signaling server for a RoomClient, like the
 * send-side listener but with no produce step. onConnect queues a connectWebRtcTransport request
 * with the transport id and DTLS parameters, skipping it once the client is destroyed.
 * onConnectionStateChange only logs and traces the new state. Telemetry failures in either
 * callback are logged and do not block the rest.
 */
package live.videosdk.rtc.android.lib;

import io.github.crow_misia.mediasoup.RecvTransport;
import io.github.crow_misia.mediasoup.Transport;

import core.TelemetryStatus;

import logging.Log;

class RoomClient$5 implements RecvTransport.Listener {
   private String listenerTAG;
   /**
    * Owning client, read only through RoomClient's static accessors.
    */
   final RoomClient this$0;

   RoomClient$5(RoomClient client) {
      this.this$0 = client;
      this.listenerTAG = "RoomClient_RecvTrans";
   }

   @Override
   public void onConnect(Transport transport, String dtlsParameters) {
      if (RoomClient.isDestroyed(this$0)) {
         return;
      }

      Log.log(this.listenerTAG, new Object[]{"onConnect()"});

      // Telemetry is traced before the request, and its exceptions are caught so the connect
      // request below is still sent.
      try {
         if (RoomClient.getTelemetry(this$0) != null) {
            RoomClient.getTelemetry(this$0).traceAutoComplete("this._recvTransport `connect` Event : Receive Transport is about to establish the ICE+DTLS connection", null, null, TelemetryStatus.OK, "SUCCESS");
         }
      } catch (Exception e) {
         Object[] args = new Object[]{e.getMessage()};
         Log.getLogger("VideoSDK").printf("VideoSDKTelemetry sendTransportListener() : %s", args);
      }

      // A reply is only logged; a failure reaches handleError with a message naming the receive
      // transport.
      RoomClient.getPromiseQueue(this$0).enqueue(RoomClient.getSocket(this$0).request("connectWebRtcTransport", (request) -> {
         JsonUtils.jsonPut(request, "transportId", transport.getId());
         JsonUtils.jsonPut(request, "dtlsParameters", JsonUtils.toJsonObject(dtlsParameters));
      }).onResult((response) -> {
         Log.log(this.listenerTAG, new Object[]{"connectWebRtcTransport res: " + response});
      }, (error) -> {
         RoomClient.handleError(this$0, "connectWebRtcTransport for mRecvTransport failed", (Throwable) error);
      }));
   }

   @Override
   public void onConnectionStateChange(Transport transport, String connectionState) {
      // State changes are only logged and traced; nothing here reacts to any particular state
      // value.
      Log.log(this.listenerTAG, new Object[]{"onConnectionStateChange: " + connectionState});

      try {
         if (RoomClient.getTelemetry(this$0) != null) {
            RoomClient.getTelemetry(this$0).traceAutoComplete("_recvTransport Event connectionStateChange " + connectionState, null, null, TelemetryStatus.OK, "SUCCESS");
         }
      } catch (Exception e) {
         Object[] args = new Object[]{e.getMessage()};
         Log.getLogger("VideoSDK").printf("VideoSDKTelemetry sendTransportListener() : %s", args);
      }

   }
}
