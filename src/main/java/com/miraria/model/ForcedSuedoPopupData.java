/*
 * Holds one popup configuration read from a JSON object: images, call-to-action, id, link, video
 * fields, a video flag and a trigger point. The constructor copies each value out through opt
 * accessors and keeps the source object. The String setters update a field and raise a
 * data-binding change with a fixed property id. None of the setters write back into the kept JSON,
 * so getData can drift from the getters after a change.
 */
package com.miraria.model;

import utils.C;
import androidx.databinding.BaseObservable;

import org.json.JSONObject;


public class ForcedSuedoPopupData extends BaseObservable {
    private String bg_image;
    private String btn_image;
    private String cta;
    private String id;
    private String link;
    private String video;
    private String video_id;
    private String triggerPoint;
    private boolean isVideo;

    private JSONObject data;
    private static final C config = C.getInstance();

    public ForcedSuedoPopupData(JSONObject object) {
        this.data = object;
        this.bg_image = object.optString(config.keys.keyBgImage);
        this.btn_image = object.optString(config.keys.keyBtnImage);
        this.cta = object.optString(config.keys.keyCta);
        this.id = object.optString(config.keys.keyId);
        this.link = object.optString(config.keys.keyLink);
        this.video = object.optString(config.keys.keyVideo);
        this.video_id = object.optString(config.keys.keyVideoId);
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        this.isVideo = object.optBoolean(config.keys.keyIsVideo);
        this.triggerPoint = object.optString(config.keys.keyTriggerPoint);
    }


    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
        notifyPropertyChanged(3);
    }

    public String getBtn_image() {
        return btn_image;
    }

    public void setBtn_image(String btn_image) {
        this.btn_image = btn_image;
        notifyPropertyChanged(4);
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
        notifyPropertyChanged(6);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
        notifyPropertyChanged(14);
    }


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
        notifyPropertyChanged(18);
    }

    public String getVideo() {
        return video;
    }


    /**
     * Takes a String and updates the video field. The boolean overload below with the same name
     * updates isVideo instead, so the argument type decides which field changes.
     */
    public void setVideo(String video) {
        this.video = video;
        notifyPropertyChanged(32);
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
        notifyPropertyChanged(33);
    }

    public boolean isVideo() {
        return isVideo;
    }

    /**
     * Unlike the other setters, this one raises no property change, so bound views are not told
     * that isVideo changed.
     */
    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * Lists the parsed fields except triggerPoint and the source JSON.
     */
    @Override
    public String toString() {
        return "{" +
                "bg_image='" + bg_image + '\'' +
                ", btn_image='" + btn_image + '\'' +
                ", cta='" + cta + '\'' +
                ", id='" + id + '\'' +
                ", link='" + link + '\'' +
                ", video='" + video + '\'' +
                ", video_id='" + video_id + '\'' +
                ", isVideo=" + isVideo +
                '}';
    }

    public String getTriggerPoint() {
        return triggerPoint;
    }

    /**
     * Returns the original object that was passed in, not a copy.
     */
    public JSONObject getData() {
        return data;
    }
}
