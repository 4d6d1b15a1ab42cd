/*
 * Reads a player's rank, score, streak, win and loss counts, nickname, country and one more text
 * field from a JSON object into int and String fields.
 */
package app.bets;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

/**
 * Profile statistics read from a JSON object.
 */
public class UserProfile {

    C config = C.getInstance();
    int rankLevel;
    int score;
    int streak;
    int wins;
    int losses;

    String nickname;
    String email, country;
    // The signed-in user's id, name and type, as stored when the profile is made
    public String userId = PreferenceManager.getStoredUserId(), userName = PreferenceManager.getUserName(), userType = PreferenceManager.getUtmUserType();


    /**
     * Keys are read in the order below with getInt and getString, which throw on a missing or
     * mistyped key; the first failure ends parsing, so a missing wins key leaves wins, losses,
     * nickname, country and email at 0 or null while rankLevel, score and streak keep their
     * values.
     */
    public UserProfile(JSONObject profileObj) {
        try {
            setRankLevel(profileObj.getInt(config.keys.rank));
            setScore(profileObj.getInt(config.keys.score));

            setStreak(profileObj.getInt(config.keys.streak));
            setWins(profileObj.getInt(config.keys.wins));
            setLosses(profileObj.getInt(config.keys.losses));
            setNickname(profileObj.getString(config.keys.nickname));
            setCountry(profileObj.getString(config.keys.country));
            // The email field is filled from the value under config.keys.name.
            setEmail(profileObj.getString(config.keys.name));
        } catch (JSONException e) {
            // Failures are reported to config.logException and printed, not rethrown, so callers
            // still get an object when a key is missing.
            config.logException(e);
            e.printStackTrace();
        }
    }


    public void setStreak(int streak) {
        this.streak = streak;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public int getScore() {
        return score;
    }

    public int getStreak() {
        return streak;
    }


    public int getLosses() {
        return losses;
    }

    public String getNickname() {
        return nickname;
    }

    public String getEmail() {
        return email;
    }


    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }

    public void setScore(int score) {
        this.score = score;
    }


    public void setWins(int wins) {
        this.wins = wins;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
