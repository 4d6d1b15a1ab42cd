package model;

import org.json.JSONObject;

/**
 * A bonus reward: its type ("Bundle", "Chips" or "Coins").
 */
public class BonusReward {
    private final String type;

    public BonusReward(JSONObject data) {
        type = data.optString("type");
    }

    public String getType() {
        return type;
    }
}
