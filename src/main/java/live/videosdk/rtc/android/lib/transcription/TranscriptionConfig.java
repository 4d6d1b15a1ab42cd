/*
 * Immutable transcription settings, a webhook URL and an optional SummaryConfig, rendered as a
 * JSONObject whose summary entry is the summary's own toJson output.
 */
package live.videosdk.rtc.android.lib.transcription;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TranscriptionConfig {
    private final String webhookUrl;
    private final SummaryConfig summary;


    public TranscriptionConfig(String webhookUrl, SummaryConfig summary) {
        this.webhookUrl = webhookUrl;
        this.summary = summary;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("webhookUrl", webhookUrl);
            json.put("summary", summary != null ? summary.toJson() : null);
        } catch (JSONException e) {
            // On a JSONException the error is logged and the object built so far is returned, so
            // callers never receive null.
            Logger.tag("TAG").log(e, "Error generating JSON for TranscriptionConfig: %s", e.getMessage());
        }
        return json;
    }
}
