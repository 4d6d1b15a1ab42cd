/*
 * Mutable options for publishing a pub-sub message, with persist defaulting to false and sendOnly
 * unset. toJSONObject writes both into the keys persist and sendOnly.
 */
package live.videosdk.rtc.android.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PubSubPublishOptions {
  private boolean persist = false;

  private String[] sendOnly;


  public boolean isPersist() {
    return persist;
  }

  public void setPersist(boolean persist) {
    this.persist = persist;
  }

  /**
   * Keeps the caller's array reference rather than a copy, so later changes to that array show up
   * in the next toJSONObject call.
   */
  public void setSendOnly(String[] sendOnly) {
    this.sendOnly = sendOnly;
  }

  public JSONObject toJSONObject() {
    JSONObject publishOptionsObject = new JSONObject();
    try {
      publishOptionsObject.put("persist", this.persist);
      JSONArray sendOnlyArray = new JSONArray();
      // A null or unset array yields an empty sendOnly array, and null entries are skipped, so
      // {"a", null, "b"} serializes as ["a","b"].
      if (this.sendOnly != null) {
        for (String str : sendOnly) {
          if (str != null) {
            sendOnlyArray.put(str);
          }
        }
      }
      publishOptionsObject.put("sendOnly", sendOnlyArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return publishOptionsObject;
  }

}
