/*
 * Immutable pair of a summary on/off flag and a prompt string, serialized by toJson so it can be
 * nested inside the transcription configs.
 */
package live.videosdk.rtc.android.lib.transcription;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SummaryConfig {
    private final boolean enabled;
    private final String prompt;

    public SummaryConfig(boolean enabled, String prompt) {
        this.enabled = enabled;
        this.prompt = prompt;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("enabled", enabled);
            // A null prompt leaves the key out, because org.json drops any key put with null.
            json.put("prompt", prompt);
        } catch (JSONException e) {
            Logger.tag("TAG").log(e, "Error generating JSON for SummaryConfig: %s", e.getMessage());
        }
        return json;
    }
}
