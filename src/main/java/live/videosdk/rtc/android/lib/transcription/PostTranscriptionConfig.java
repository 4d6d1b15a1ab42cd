/*
 * Holds an immutable post-transcription setting and turns it into a JSONObject with the keys
 * enabled, summary and modelId, nesting the SummaryConfig's own JSON when one is given.
 */
package live.videosdk.rtc.android.lib.transcription;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PostTranscriptionConfig {
    private final boolean enabled;
    private final SummaryConfig summary;
    private final String modelId;

    public PostTranscriptionConfig(boolean enabled, SummaryConfig summary, String modelId) {
        this.enabled = enabled;
        this.summary = summary;
        this.modelId = modelId;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("enabled", enabled);
            // A null summary is handed to put as null, which org.json treats as removing the key,
            // so the output then has no summary entry at all; a null modelId likewise leaves
            // modelId out.
            json.put("summary", summary != null ? summary.toJson() : null);
            json.put("modelId", modelId);
        } catch (JSONException e) {
            Logger.tag("TAG").log(e, "Error generating JSON for PostTranscriptionConfig: %s", e.getMessage());
        }
        return json;
    }
}
