package model;

import org.json.JSONObject;

/**
 * One game of the server's game list; the first one starts selected.
 */
public class GameItem {
    private final JSONObject data;
    private boolean selected;

    public GameItem(JSONObject data) {
        this.data = data;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
