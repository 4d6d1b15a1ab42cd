/*
 * Copies name, url, alias, description, two flags and an optional nested object out of one JSON
 * item in the constructor; the getters only read them back.
 */
package app.bets;

import org.json.JSONObject;

import utils.C;

public class ParsedItem {
    private String name;
    private String url;
    private JSONObject extra;
    private String alias;
    private String description;
    private boolean enabled=false;
    private boolean hidden=false;
    private static final C config = C.getInstance();

    public ParsedItem(JSONObject item) {
        name = item.optString(config.keys.name);
        url = item.optString(config.keys.url);

        // The primary alias key wins; the fallback is read only when it is absent, and alias stays
        // null when neither exists.
        if(item.has(config.keys.alias)) {
            alias = item.optString(config.keys.alias);
        } else if(item.has(config.keys.aliasFallback)) {
            alias = item.optString(config.keys.aliasFallback);
        }

        description = item.optString(config.keys.description);

        // Both flags stay false unless their key is present.
        if(item.has(config.keys.enabled)) {
            enabled = item.optBoolean(config.keys.enabled);
        }

        if(item.has(config.keys.hidden)) {
            hidden = item.optBoolean(config.keys.hidden);
        }


        // Extra stays null when the key is missing or its value is not a JSON object.
        if(item.has(config.keys.extra)) {
            this.extra = item.optJSONObject(config.keys.extra);
        }
    }

    public String getName() {
        return this.name;
    }

    public String getUrl() {
        return this.url;
    }

    public JSONObject getExtra() {
        return this.extra;
    }

    public String getAlias() {
        return this.alias;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String getDescription() {
        return this.description;
    }
}
