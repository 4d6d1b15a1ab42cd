/*
 * Turns one chat JSON payload into a message with a type, sender, text, time, image and private
 * flag. If the payload wraps its content under the data key, the inner object is parsed instead.
 * Several keys can supply the same value, and each later key overwrites the earlier one, so the
 * lookup order decides the result. Key names come from the shared C configuration and from
 * ApiKeys.
 */
package com.miraria.model;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import utils.ApiKeys;
import utils.C;

public class ChatScreenDataModel {
    /**
     * Shared configuration instance; its keys object supplies most of the JSON key names read in
     * the constructor.
     */
    private final C appConfig = C.getInstance();
    private final int chatType;
    private final boolean isPrivate;
    private final String image;
    private String from, message, time;

    public ChatScreenDataModel(JSONObject jsonObject) {
        // On a JSONException the unwrap is skipped and parsing goes on with the outer object, so a
        // data key holding a non-object still yields a message.
        if (jsonObject.has(appConfig.keys.dataKey)) {
            try {
                jsonObject = jsonObject.getJSONObject(appConfig.keys.dataKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A missing or empty type falls back to text. Otherwise matching ignores case, so "IMAGE"
        // and "image" both give CHAT_TYPE_IMAGE, and any other value, such as "video", also
        // becomes text.
        if (!jsonObject.has(appConfig.keys.typeKey) || jsonObject.optString(appConfig.keys.typeKey).isEmpty()) {
            chatType = ChatScreenDataModel.CHAT_TYPE.CHAT_TYPE_TEXT;
        } else {
            String type = jsonObject.optString(appConfig.keys.typeKey);
            if (type.equalsIgnoreCase("image")) {
                chatType = ChatScreenDataModel.CHAT_TYPE.CHAT_TYPE_IMAGE;
            } else if (type.equalsIgnoreCase("audio")) {
                chatType = ChatScreenDataModel.CHAT_TYPE.CHAT_TYPE_AUDIO;
            } else {
                chatType = ChatScreenDataModel.CHAT_TYPE.CHAT_TYPE_TEXT;
            }
        }


        // Checked in order fromKey, senderKey, then ApiKeys.fromApiKey, each overwriting the last.
        // When all three are present the last one wins; when none are, from stays null.
        if (jsonObject.has(appConfig.keys.fromKey)) {
            this.from = jsonObject.optString(appConfig.keys.fromKey);
        }

        if (jsonObject.has(appConfig.keys.senderKey)) {
            this.from = jsonObject.optString(appConfig.keys.senderKey);
        }
        if (jsonObject.has(ApiKeys.fromApiKey)) {
            this.from = jsonObject.optString(ApiKeys.fromApiKey);
        }

        if (jsonObject.has(appConfig.keys.messageKey)) {
            this.message = jsonObject.optString(appConfig.keys.messageKey);
        }

        // textKey overrides messageKey when both are present; with neither, message stays null.
        // time likewise stays null without its key.
        if (jsonObject.has(appConfig.keys.textKey)) {
            this.message = jsonObject.optString(appConfig.keys.textKey);
        }

        if (jsonObject.has(appConfig.keys.timeKey)) {
            this.time = jsonObject.optString(appConfig.keys.timeKey);
        }

        // Only the presence of the private key counts and its value is ignored, so a key holding
        // false still marks the message private.
        isPrivate = jsonObject.has(appConfig.keys.privateKey);
        // optString returns an empty string, not null, when the image key is absent, so getImage
        // never returns null.
        image = jsonObject.optString(appConfig.keys.imageKey);
    }

    public int getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Source-only int constants. Image is 1 and audio is 2, so compare against these names, not
     * the order in which they are listed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CHAT_TYPE.CHAT_TYPE_TEXT,
            CHAT_TYPE.CHAT_TYPE_AUDIO,
            CHAT_TYPE.CHAT_TYPE_IMAGE})
    public @interface CHAT_TYPE {
        int CHAT_TYPE_TEXT = 0;
        int CHAT_TYPE_AUDIO = 2;
        int CHAT_TYPE_IMAGE = 1;
    }
}
