/*
 * One livestream destination given as a URL and a stream key, both public and mutable, turned into
 * a JSONObject with the keys url and streamKey through JsonUtils.jsonPut.
 */
package live.videosdk.rtc.android.model;

import live.videosdk.rtc.android.lib.JsonUtils;

import org.json.JSONObject;

public class LivestreamOutput {

    public String url;
    public String streamKey;

    public LivestreamOutput(String url, String streamKey) {
        this.url = url;
        this.streamKey = streamKey;
    }

    public JSONObject toJSONObject() {
        JSONObject output = new JSONObject();
        JsonUtils.jsonPut(output, "url", this.url);
        JsonUtils.jsonPut(output, "streamKey", this.streamKey);
        return output;
    }
}
