package data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The personal offer the server pushes to the lobby. A new offer replaces the current one unless
 * it has the same OfferId or a lower Priority; AutoShow 1 opens it at once.
 */
public class MyOffer {
    private final String json;
    private final String offerId;
    private final int priority;
    private final int autoShow;

    public MyOffer(String json) throws JSONException {
        this.json = json;
        JSONObject data = new JSONObject(json);
        offerId = data.optString("OfferId");
        priority = data.optInt("Priority");
        autoShow = data.optInt("AutoShow");
    }

    public String getOfferId() {
        return offerId;
    }

    public int getPriority() {
        return priority;
    }

    public int getAutoShow() {
        return autoShow;
    }

    /** The offer as received, so it can be stored and read back. */
    @Override
    public String toString() {
        return json;
    }
}
