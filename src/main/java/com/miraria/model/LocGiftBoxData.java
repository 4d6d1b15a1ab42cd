/*
 * Immutable snapshot of a gift-box JSON record. The constructor reads a bonus amount, a time and
 * several display strings by the key names in constants.keys. optLong and optString turn missing
 * keys into 0 or empty text. The JSON object itself is kept only so toString can print it,
 * prefixed by TAG.
 */
package com.miraria.model;

import org.json.JSONObject;

import utils.C;

public class LocGiftBoxData {
    private final String TAG = "_LocGiftBoxData : ";
    private final C constants;
    private final String btn;
    private final long bonus;
    private final long time;
    private final String title;
    private final String header;
    private final String sheader;
    private final String msg;
    private final JSONObject data;

    public LocGiftBoxData(JSONObject data) {
        constants = C.getInstance();
        this.data = data;
        bonus = data.optLong(constants.keys.BONUS);
        time = data.optLong(constants.keys.TIME);
        btn = data.optString(constants.keys.BTN);
        title = data.optString(constants.keys.TITLE);
        header = data.optString(constants.keys.HEADER);
        sheader = data.optString(constants.keys.SHEADER);
        msg = data.optString(constants.keys.MSG);

    }

    public long getBonus() {
        return bonus;
    }

    public String getBtn() {
        return btn;
    }

    public String getHeader() {
        return header;
    }

    public String getMsg() {
        return msg;
    }

    public String getSheader() {
        return sheader;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints the raw JSON, including any keys the constructor did not read.
        return TAG + data.toString();
    }
}
