/*
 * Parses a level-progress JSON object into its info and act_info arrays, a reward point total and
 * the current level number, and builds a LevelInfoModel for each info entry. getLevelLevelInfoObj
 * then finds the entry whose level matches the current level and records its position in
 * levelIndex. Some setters raise data-binding changes with fixed property ids, while setLevel,
 * setLevelDetailList and the other plain setters do not.
 */
package com.miraria.model;

import utils.C;
import androidx.databinding.BaseObservable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;


public class LevelDetailModel extends BaseObservable {
    JSONObject data;
    JSONObject current_level;
    String profilePic;
    JSONArray info;
    JSONArray act_info;
    long rewardPoint;
    long level;
    C config = C.getInstance();
    ArrayList<LevelInfoModel> levelDetailList = new ArrayList<>();
    LevelInfoModel levelLevelInfoObj;

    int levelIndex = 0;

    /**
     * The object must hold an info array and a current_level object, because the loop calls length
     * on info and the level read calls optLong on current_level without checks. The info items are
     * parsed in order, so each list position matches its array position.
     */
    public LevelDetailModel(JSONObject jsonObject){
        this.data = jsonObject;
        info = jsonObject.optJSONArray(config.keys.keyInfo);
        this.act_info = jsonObject.optJSONArray(config.keys.keyActInfo);
        this.rewardPoint = jsonObject.optLong(config.keys.keyRewardPoint);

        for (int i = 0; i < info.length(); i++) {
            levelDetailList.add(new LevelInfoModel(info.optJSONObject(i)));
        }

        current_level = jsonObject.optJSONObject(config.keys.keyCurrentLevel);
        level = current_level.optLong(config.keys.keyLevel);
        // profilePic always starts from config.defaultProfilePic, not from the JSON.
        profilePic = config.defaultProfilePic;

    }

    public JSONObject getCurrent_level() {
        return current_level;
    }

    public JSONArray getInfo() {
        return info;
    }

    public JSONArray getAct_info() {
        return act_info;
    }

    public long getRewardPoint() {
        return rewardPoint;
    }

    public long getLevel() {
        return level;
    }

    public ArrayList<LevelInfoModel> getLevelDetailList() {
        return levelDetailList;
    }

    /**
     * Scans in list order and stops at the first match, caching it in levelLevelInfoObj and
     * levelIndex. Example: with levels 1, 2, 3 and a current level of 2, levelIndex becomes 1. If
     * nothing matches, both keep their earlier values, which are null and 0 on a fresh instance.
     */
    public LevelInfoModel getLevelLevelInfoObj() {
        for (int i = 0; i < levelDetailList.size(); i++) {
            if (levelDetailList.get(i).getLevel() == getLevel()) {
                levelLevelInfoObj = levelDetailList.get(i);
                levelIndex = i;
                break;
            }
        }
        return levelLevelInfoObj;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setLevelDetailList(ArrayList<LevelInfoModel> levelDetailList) {
        this.levelDetailList = levelDetailList;
    }

    public void setLevelLevelInfoObj(LevelInfoModel levelLevelInfoObj) {
        this.levelLevelInfoObj = levelLevelInfoObj;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public void setLevelIndex(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    public void setRewardPoint(long rewardPoint) {
        this.rewardPoint = rewardPoint;
        notifyPropertyChanged(24);
    }

    public void setAct_info(JSONArray act_info) {
        this.act_info = act_info;
        notifyPropertyChanged(2);
    }

    public void setCurrent_level(JSONObject current_level) {
        this.current_level = current_level;
        notifyPropertyChanged(7);
    }

    /**
     * Replaces only the raw array; levelDetailList is not rebuilt from the new array, so the two
     * can differ afterwards.
     */
    public void setInfo(JSONArray info) {
        this.info = info;
        notifyPropertyChanged(15);
    }
}
