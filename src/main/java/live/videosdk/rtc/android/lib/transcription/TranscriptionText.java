/*
 * Carries one piece of transcribed speech: who spoke, the text, an int timestamp and a type
 * string. Getters expose these values, and toJson writes them back out using the field names as
 * keys.
 */
package live.videosdk.rtc.android.lib.transcription;

import org.json.JSONException;
import org.json.JSONObject;

public class TranscriptionText {

    private String participantId;
    private String participantName;
    private String text;
    private int timestamp;
    private String type;
    public TranscriptionText(String participantId, String participantName, String text, int timestamp, String type) {
      this.participantId = participantId;
      this.participantName = participantName;
      this.text = text;
      this.timestamp = timestamp;
      this.type = type;
    }

  public String getParticipantId() {
    return participantId;
  }

  public String getParticipantName() {
    return participantName;
  }

  public String getText() {
    return text;
  }

  public int getTimestamp() {
    return timestamp;
  }

  public String getType() {
    return type;
  }

  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    // Any JSONException is swallowed silently, so a failed put yields a partly filled object
    // rather than an error. Null string fields simply drop their keys.
    try {
      json.put("participantId", participantId);
      json.put("participantName", participantName);
      json.put("text", text);
      json.put("timestamp", timestamp);
      json.put("type", type);
    } catch (JSONException e) {
    }
    return json;
  }


}
