package com.miraria.model;

import org.json.JSONObject;

/**
 * One VIP gift from the gift host list (vip, svip and mvip arrays). Center gifts play in the
 * middle of the table, the others at a seat; free is 1 for a gift that costs nothing.
 */
public class VIPGiftHostModel {
    private final String _id;
    private final String giftImage;
    private final long giftPrice;
    private final int free;
    private final boolean center;
    private final boolean chips;
    private final String sound;

    public VIPGiftHostModel(JSONObject data) {
        _id = data.optString("_id");
        giftImage = data.optString("GiftImage");
        giftPrice = data.optLong("GiftPrice");
        free = data.optInt("free");
        center = data.optBoolean("center");
        chips = data.optBoolean("chips");
        sound = data.optString("sound");
    }

    public String get_id() {
        return _id;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public int getFree() {
        return free;
    }

    public boolean isCenter() {
        return center;
    }

    public boolean isChips() {
        return chips;
    }

    public String getSound() {
        return sound;
    }
}
