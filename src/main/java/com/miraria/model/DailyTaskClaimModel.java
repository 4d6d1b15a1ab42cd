/*
 * Turns one JSON task-claim object into fields read once in the constructor, and keeps the source
 * object for getData and toString. Text fields use optString, counts and flags use optInt, and
 * reward amounts use optLong, so a missing key yields an empty string or zero instead of an
 * exception. Only the two share flags can change after construction. Their setters raise
 * data-binding change events through BaseObservable so that bound views refresh.
 */
package com.miraria.model;

import utils.C;
import androidx.databinding.BaseObservable;

import org.json.JSONObject;


public class DailyTaskClaimModel extends BaseObservable {
    private final String _id;
    private final String title;
    private final String c_text;
    private final String type;
    private final String category;
    private final String task_id;
    private final String task_name;
    private final String nick_name;
    private final String bg_image;
    /**
     * completed and isClaim stay raw ints rather than booleans, so callers decide which values
     * count as set; a missing key gives 0.
     */
    private final int completed;
    private final int isClaim;
    private final long reward_coins;
    private final long reward_chips;
    private final String reward_type;
    private long reward_multiplier;
    private final String reward_x_value;
    private final String reward_x_time;
    private final String cta;
    private final int level;
    private final String reward_id;
    /**
     * Instance field initializers run before the constructor body, so config is already set when
     * the constructor reads key names from config.keys.
     */
    C config = C.getInstance();
    private final JSONObject data;
    /**
     * Both share flags start true and are never read from the JSON; only setShare and setShareView
     * change them.
     */
    private boolean isShare = true;
    private final String task_type;
    private boolean isShareView = true;



    /**
     * Reads every field from the given object through opt accessors; the object must be non-null,
     * because the first optString call on it would throw. reward_multiplier goes through optLong,
     * so a JSON value such as 2.5 becomes 2.
     */
    public DailyTaskClaimModel(JSONObject object) {
        this.data = object;

        this._id = object.optString(config.keys.keyId);
        this.title = object.optString(config.keys.keyTitle);
        this.c_text = object.optString(config.keys.keyCText);
        this.type = object.optString(config.keys.keyType);
        this.cta = object.optString(config.keys.keyCta);
        this.category = object.optString(config.keys.keyCategory);
        this.task_id = object.optString(config.keys.keyTaskId);
        this.reward_type = object.optString(config.keys.keyRewardType);
        this.task_name = object.optString(config.keys.keyTaskName);
        this.nick_name = object.optString(config.keys.keyNickName);
        this.bg_image = object.optString(config.keys.keyBgImage);
        this.task_type = object.optString(config.keys.keyTaskType);

        this.reward_x_value = object.optString(config.keys.keyRewardXValue);
        this.reward_x_time = object.optString(config.keys.keyRewardXTime);
        this.reward_id = object.optString(config.keys.keyRewardId);

        this.completed = object.optInt(config.keys.keyCompleted);
        this.isClaim = object.optInt(config.keys.keyIsClaim);

        this.reward_coins = object.optLong(config.keys.keyRewardCoins);
        this.reward_chips = object.optLong(config.keys.keyRewardChips);

        this.reward_multiplier = object.optLong(config.keys.keyRewardMultiplier);
        this.reward_multiplier = object.optLong(config.keys.keyRewardMultiplier);
        this.reward_multiplier = object.optLong(config.keys.keyRewardMultiplier);

        this.level = object.optInt(config.keys.keyLevel);
    }

    /**
     * Returns the same JSONObject that was passed to the constructor, not a copy; later changes to
     * the share flags are not written back into it.
     */
    public JSONObject getData() {
        return data;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getC_text() {
        return c_text;
    }

    public String getType() {
        return type;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public int getCompleted() {
        return completed;
    }

    public int getIsClaim() {
        return isClaim;
    }

    public String getCta() {
        return cta;
    }

    public String getCategory() {
        return category;
    }

    public long getReward_multiplier() {
        return reward_multiplier;
    }

    public String getReward_x_time() {
        return reward_x_time;
    }

    public String getReward_x_value() {
        return reward_x_value;
    }

    public String getReward_id() {
        return reward_id;
    }

    public String getReward_type() {
        return reward_type;
    }

    public long getReward_coins() {
        return reward_coins;
    }

    public long getReward_chips() {
        return reward_chips;
    }

    public String getNick_name() {
        return nick_name;
    }


    /**
     * Prints the raw source JSON rather than the parsed fields, so it also shows keys the model
     * ignores and never reflects the share flags.
     */
    @Override
    public String toString() {
        return data.toString();
    }

    public int getLevel() {
        return level;
    }

    public String getBg_image() {
        return bg_image;
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * Stores the flag, then passes property id 27 to notifyPropertyChanged so that data-binding
     * observers of this object re-read it.
     */
    public void setShare(boolean share) {
        this.isShare = share;
        notifyPropertyChanged(27);
    }

    public String getTask_type() {
        return task_type;
    }

    public boolean isShareView() {
        return isShareView;
    }

    /**
     * Follows the same pattern as setShare, using property id 28.
     */
    public void setShareView(boolean shareView) {
        this.isShareView = shareView;
        notifyPropertyChanged(28);
    }
}
