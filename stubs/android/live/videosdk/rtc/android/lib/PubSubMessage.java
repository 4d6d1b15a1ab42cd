/*
 * Stand-in for live.videosdk.rtc.android.lib.PubSubMessage of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): one message of a pubsub topic.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib;

import org.json.JSONException;
import org.json.JSONObject;

public class PubSubMessage {
    private final String topic;

    private PubSubMessage(String topic) { this.topic = topic; }

    public static PubSubMessage fromJSONObject(JSONObject data) throws JSONException {
        return new PubSubMessage(data.getString("topic"));
    }

    public String getTopic() { return topic; }
}
