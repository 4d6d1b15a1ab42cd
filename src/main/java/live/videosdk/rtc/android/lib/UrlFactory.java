/*
 * Builds what a client needs to join a room: a shareable HTTPS invitation link and, through a
 * blocking POST to an init-config endpoint, a JSON object with the WebSocket URL, decrypted ICE
 * servers and, in getServerConfig, observability settings. Both network methods send the room id
 * as the JSON body and the token as the Authorization header, read the response's data object, and
 * pass its iceServers string through decrypt. On any exception they fall back to a WebSocket URL
 * on the fixed HOSTNAME. Each call creates its own OkHttpClient, and only the two constants are
 * shared.
 */
package live.videosdk.rtc.android.lib;

import android.util.Base64;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlFactory {

  private static final String HOSTNAME = "call-api.videosdk.live";
  private static final String KEY = "YOUR_ICE_SERVERS_AES_KEY";

  // Decodes and decrypts the Base64 encoded ICE server list sent by the server.
  private static JSONArray decrypt(byte[] encrypted) {
    try {
      byte[] decodedBytes = Base64.decode(encrypted, Base64.DEFAULT);
      Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
      c.init(
          Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(), "AES"), new IvParameterSpec("y^LKkEGk0FwxjQ#B".getBytes()));
      // The decrypted bytes are parsed as a JSON array; any failure in decoding, cipher setup or
      // parsing is caught here and yields null instead of throwing.
      return new JSONArray(new String(c.doFinal(decodedBytes)));
    } catch (Exception ex) {
      ex.printStackTrace();
      return null;
    }
  }

  public static String getInvitationLink(
    String roomId, boolean forceH264, boolean forceVP9) {
    String invitationLink =
        String.format(Locale.US, "https://%s/?roomId=%s", HOSTNAME, roomId);

    // forceH264 takes priority when both flags are true, so roomId abc with both set gives the
    // HOSTNAME link ending in ?roomId=abc&forceH264=true.
    if (forceH264) {
      invitationLink += "&forceH264=true";
    } else if (forceVP9) {
      invitationLink += "&forceVP9=true";
    }

    return invitationLink;
  }

  @Async
  public static JSONObject getServerConfig(String roomId, String peerId, String token, String lib, String sdkLogFetchBaseUrl) {
    OkHttpClient client = new OkHttpClient();
    JSONObject json = new JSONObject();
    JsonUtils.jsonPut(json, "roomId", roomId);
    okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json.toString());
    String apiVersion =  "v1";
    // A null or empty value selects the default API host; otherwise it replaces only the host
    // part, so it must be a bare host name without scheme or path.
    String host = (sdkLogFetchBaseUrl == null || sdkLogFetchBaseUrl.isEmpty()) ? "api.videosdk.live" : sdkLogFetchBaseUrl;
    String url = "https://" + host + "/infra/" + apiVersion + "/meetings/sdk-init-config";

    okhttp3.Request request = new okhttp3.Request.Builder()
            .url(url)
            .post(body)
            .header("Authorization", token)
            .build();
    JSONObject resJson = new JSONObject();
     // execute() blocks the calling thread, and try-with-resources closes the response however the
     // block exits.
     try (okhttp3.Response response = client.newCall(request).execute()) {

       JSONObject json2 = JsonUtils.toJsonObject(response.body().string()).optJSONObject("data");
       JSONObject observability = json2.optJSONObject("observability");
       JsonUtils.jsonPut(resJson, "baseUrl", json2.optString("baseUrl"));
       // This socket URL carries lib=socket after mode, which the fallback URL in the catch block
       // does not.
       JsonUtils.jsonPut(resJson, "webSocketUrl", String.format(
                Locale.US, "wss://%s/?roomId=%s&peerId=%s&secret=%s&mode=%s&lib=socket", json2
                        .optString("baseUrl"), roomId, peerId, token, lib));
       JsonUtils.jsonPut(resJson, "iceServers", decrypt(json2.optString("iceServers")
                .getBytes()));
       JsonUtils.jsonPut(resJson, "observabilityJwt", observability.optString("jwt"));
       JsonUtils.jsonPut(resJson, "traces", observability.optJSONObject("traces"));
       JsonUtils.jsonPut(resJson, "logs", observability.optJSONObject("logs"));
       JsonUtils.jsonPut(resJson, "metaData", observability.optJSONObject("metaData"));
    } catch (Exception ex){
       ex.printStackTrace();
       // Any failure, including a missing data or observability object, sets webSocketUrl to the
       // HOSTNAME form; keys already put before the failure remain.
       JsonUtils.jsonPut(resJson, "webSocketUrl", String.format(
               Locale.US, "wss://%s/?roomId=%s&peerId=%s&secret=%s&mode=%s", HOSTNAME, roomId, peerId,
               token, lib));
    }
    return resJson;
  }

  /**
   * Sends the same request as getServerConfig but always to the default API host, returning only
   * webSocketUrl and iceServers.
   */
  @Async
  public static JSONObject getWebSocketUrl(String roomId, String peerId, String token, String lib) {
    OkHttpClient client = new OkHttpClient();
    JSONObject json = new JSONObject();
    JsonUtils.jsonPut(json, "roomId", roomId);
    okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json.toString());
    String url = "https://api.videosdk.live/infra/v1/meetings/sdk-init-config";
    okhttp3.Request request = new okhttp3.Request.Builder()
            .url(url)
            .post(body)
            .header("Authorization", token)
            .build();
    JSONObject resJson = new JSONObject();
    try (okhttp3.Response response = client.newCall(request).execute()) {

      JSONObject json2 = JsonUtils.toJsonObject(response.body().string()).optJSONObject("data");

      JsonUtils.jsonPut(resJson, "webSocketUrl", String.format(
              Locale.US, "wss://%s/?roomId=%s&peerId=%s&secret=%s&mode=%s", json2
                      .optString("baseUrl"), roomId, peerId, token, lib));
      JsonUtils.jsonPut(resJson, "iceServers", decrypt(json2.optString("iceServers")
              .getBytes()));
    } catch (Exception ex){
      ex.printStackTrace();
      JsonUtils.jsonPut(resJson, "webSocketUrl", String.format(
              Locale.US, "wss://%s/?roomId=%s&peerId=%s&secret=%s&mode=%s", HOSTNAME, roomId, peerId,
              token, lib));
    }
    return resJson;
  };

}
