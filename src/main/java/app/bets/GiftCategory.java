/*
 * Parses one gift category: picks a display name, then reads its id, sort order and gift entries,
 * turning each entry into a GiftItem. Parse failures are printed, not thrown, so the object may be
 * left partly filled.
 */
package app.bets;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

/**
 * A gift category read from JSON together with its gifts. The name is taken from
 * the localized names when available, else from the plain category name.
 */
public class GiftCategory {

    C config;
    String name, categoryId;
    int sortOrder;
    ArrayList gifts = new ArrayList<>();
    boolean expanded;


    public GiftCategory(JSONObject category) {
        config = C.getInstance();
        // Any exception, including a missing CategoryNames object or no entry for the current
        // language, falls back to the plain CategoryName.
        try {
            JSONObject names = category.getJSONObject("CategoryNames");
            setName(names.getString(PreferenceManager.getLanguage()));
        } catch (Exception e) {
            try {
                e.printStackTrace();
                setName(category.getString("CategoryName"));
            } catch (JSONException exx) {
                exx.printStackTrace();
                // With no usable name the constructor stops here, leaving categoryId null,
                // sortOrder 0, gifts empty and expanded false.
                return;
            }
        }
        try {
            setCategoryId(category.getString(config.keys.name));
            // optInt yields 0 when SortOrder is absent or not numeric.
            setSortOrder(category.optInt("SortOrder"));
            setExpanded(false);
            JSONArray items = new JSONArray();

            if (category.has("Gifts")) {
                items = category.getJSONArray("Gifts");
            }
            // Gifts are collected in this local list and assigned only after every entry parses,
            // so one bad entry leaves the field's initial empty list rather than a partial one.
            ArrayList gifts = new ArrayList<>();

            for (int i = 0; i < items.length(); i++) {
                GiftItem item = new GiftItem(items.getJSONObject(i));
                gifts.add(item);
            }
            setGifts(gifts);
        } catch (JSONException exx) {
            exx.printStackTrace();
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGifts(ArrayList gifts) {
        this.gifts = gifts;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
