/*
 * Holds one action's text, point value and key, read from a JSON object through opt accessors, so
 * missing keys give an empty string or zero. All three stay editable through setters, which never
 * touch the kept source JSON.
 */
package com.miraria.model;

import utils.C;
import org.json.JSONObject;


public class LeveActionInfoModel {
    String key;
    String text;
    long point;
    C config;
    JSONObject data;

    public LeveActionInfoModel(JSONObject jsonObject){
        this.config = C.getInstance();
        this.data = jsonObject;
        this.text = jsonObject.optString(config.keys.keyText);
        this.point = jsonObject.optLong(config.keys.keyPoint);
        this.key = jsonObject.optString(config.keys.keyKey);
    }
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }
}
