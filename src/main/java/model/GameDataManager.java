package model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.bets.GameDataStore;

import utils.C;

/**
 * The game data store as the connection code uses it: the player profile and the game list.
 */
public class GameDataManager extends GameDataStore {
    public GameDataManager(C c) {
        super(c);
    }

    public JSONObject getProfile() {
        return getPlayerInfo();
    }

    public void updateProfile(JSONObject profile) {
        setPlayerInfo(profile);
    }

    /** Writes a profile change from the server into the profile; changed marks it as edited. */
    public JSONObject mergeProfile(JSONObject profile, String userName, String avatar, String message, String gender, boolean changed) throws JSONException {
        C c = C.getInstance();
        return profile.put(c.keys.userName, userName).put(c.keys.avatar, avatar).put(c.keys.message, message)
                .put(c.keys.gender, gender).put("changed", changed);
    }

    public void setGameItems(ArrayList<GameItem> items) {
        setItemList(items);
    }
}
