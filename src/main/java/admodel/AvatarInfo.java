package admodel;

import org.json.JSONObject;

/**
 * One avatar or ad placement entry, keyed by its "_id".
 */
public class AvatarInfo {
    private final String key;

    public AvatarInfo(JSONObject data) {
        key = data.optString("_id");
    }

    public String getKey() {
        return key;
    }
}
