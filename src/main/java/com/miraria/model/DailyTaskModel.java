/*
 * Parses one JSON task entry into immutable fields and, at construction, assigns it a task type
 * and a view type that a list can use to choose a row layout. Completion and claim flags become
 * true only when the JSON int is exactly 1. The view type is derived once from those flags and the
 * two point counts, so it never follows later changes; only level stays mutable.
 */
package com.miraria.model;

import utils.C;
import org.json.JSONObject;


public class DailyTaskModel {
    private final String _id;
    private final String task_id;
    private final String task_name;
    private final String category;
    private final String r_type;
    private final int tpoint;
    private final int epoint;
    private final boolean complete;
    private final long rChips;
    private final long rCoins;
    private final boolean isClaim;
    private final String cta;
    private final String task_type;
    private final String feature;
    @TASK_TYPE
    private final int taskType;
    @DAILY_TASK_VIEW_TYPE
    private final int taskViewType;
    /**
     * level is the only non-final field and can be changed through setLevel.
     */
    private int level;


    /**
     * A single static instance shared by all models, looked up when the class initializes.
     */
    private static final C config = C.getInstance();

    public DailyTaskModel(JSONObject object) {

        this._id = object.optString(config.keys.keyId);
        this.task_id = object.optString(config.keys.keyTaskId);
        this.task_name = object.optString(config.keys.keyTaskName);
        this.category = object.optString(config.keys.keyCategory);
        this.r_type = object.optString(config.keys.keyRType);
        this.tpoint = object.optInt(config.keys.keyTpoint);
        this.epoint = object.optInt(config.keys.keyEpoint);
        // optInt yields 0 for a missing key, and any value other than 1, such as 2, also gives
        // false.
        this.complete = object.optInt(config.keys.keyCompleted) == 1;
        this.rChips = object.optLong(config.keys.keyRChips);
        this.rCoins = object.optLong(config.keys.keyRCoins);
        this.isClaim = object.optInt(config.keys.keyIsClaim) == 1;
        this.level = object.optInt(config.keys.keyLevel);
        this.cta = object.optString(config.keys.keyCta);
        this.feature = object.optString(config.keys.keyFeature);
        this.task_type = object.optString(config.keys.keyTaskType);
        // isDailyTask is true when the type string equals config.keys.keyAchievementType, ignoring
        // case; any other type, including a missing one, is treated as ACHIEVEMENTS.
        boolean isDailyTask = object.optString(config.keys.keyType).equalsIgnoreCase(config.keys.keyAchievementType);

        this.taskType = isDailyTask ? TASK_TYPE.DAILY_TASK : TASK_TYPE.ACHIEVEMENTS;
        // These checks call getters that depend on complete, isClaim, tpoint and epoint being
        // assigned above; moving those assignments below would read default values. Example:
        // tpoint 3, epoint 5, completed 0 gives NORMAL_PROGRESS, while tpoint 5, epoint 5,
        // completed 0 gives COMPLETED.
        if (isDailyTask) {
            if (!isComplete() && getTpoint() != getEpoint()) {
                this.taskViewType = DAILY_TASK_VIEW_TYPE.NORMAL_PROGRESS;
            } else {
                this.taskViewType = DAILY_TASK_VIEW_TYPE.COMPLETED;
            }
        } else {
            // For achievements the claim flag is checked first. Claimed and complete gives
            // CLAIMED_ACHIEVEMENT. Unclaimed with tpoint 2 and epoint 4 gives
            // NORMAL_PROGRESS_ACHIEVEMENT. Claimed but not complete, or unclaimed with equal
            // points, falls through to COMPLETED_ACHIEVEMENT.
            if (isClaim() && isComplete()) {
                this.taskViewType = DAILY_TASK_VIEW_TYPE.CLAIMED_ACHIEVEMENT;
            } else if (!isClaim() && getTpoint() != getEpoint()) {
                this.taskViewType = DAILY_TASK_VIEW_TYPE.NORMAL_PROGRESS_ACHIEVEMENT;
            } else {
                this.taskViewType = DAILY_TASK_VIEW_TYPE.COMPLETED_ACHIEVEMENT;
            }
        }

    }

    public String get_id() {
        return _id;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public String getCategory() {
        return category;
    }

    public String getR_type() {
        return r_type;
    }

    public int getTpoint() {
        return tpoint;
    }

    public int getEpoint() {
        return epoint;
    }

    public boolean isComplete() {
        return complete;
    }

    public long getrChips() {
        return rChips;
    }

    public long getrCoins() {
        return rCoins;
    }

    public boolean isClaim() {
        return isClaim;
    }

    public String getCta() {
        return cta;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getFeature() {
        return feature;
    }

    public int getTaskViewType() {
        return taskViewType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTask_type() {
        return task_type;
    }

    /**
     * Int constants that mark taskViewType; the constructor only ever assigns values 1 to 5, never
     * NONE.
     */
    public @interface DAILY_TASK_VIEW_TYPE {
        int NONE = -1;
        int NORMAL_PROGRESS = 1;
        int COMPLETED = 2;
        int NORMAL_PROGRESS_ACHIEVEMENT = 3;
        int COMPLETED_ACHIEVEMENT = 4;
        int CLAIMED_ACHIEVEMENT = 5;
    }

    public @interface TASK_TYPE {
        int DAILY_TASK = 0;
        int ACHIEVEMENTS = 1;
    }
}
