/*
 * Holds a key, a value, a sort index and a text source; getLocalized picks the text for the
 * current language from the source JSON.
 */
package app.bets;

import org.json.JSONObject;

import utils.PreferenceManager;

/**
 * A key/value entry whose display text is looked up for the current language,
 * falling back to a default text.
 */
public class LocalizedField {

    int sortIndex;
    String key;
    String value;
    String fallback;
    public JSONObject json;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getLocalized() {
        // Any exception, whether json was never set or has no string for the language, is printed
        // and the fallback from setSource is returned instead.
        try {
            return json.getString(PreferenceManager.getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fallback;
    }

    /**
     * Widens the stored int index to long.
     */
    public long getSortIndex() {
        return sortIndex;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSource(String fallback, JSONObject json) {
        this.fallback = fallback;
        this.json = json;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

}
