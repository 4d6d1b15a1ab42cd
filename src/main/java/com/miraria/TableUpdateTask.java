/*
 * Defers one table update. The constructor stores ten arguments in final fields, and run passes
 * them unchanged, in constructor order, to the static Table_Screen.applyTableUpdate.
 */
package com.miraria;


import app.bets.TableInfo;
import org.json.JSONObject;

public final class TableUpdateTask implements Runnable {
    public final Table_Screen screen;
    public final int index;
    public final String name;
    public final String value;
    public final String text;
    public final long timestamp;
    public final boolean flag;
    public final JSONObject payload;
    public final TableInfo callback;
    public final boolean enabled;

    public TableUpdateTask(Table_Screen screen, int index, String name, String value, String text, long timestamp,
            boolean flag, JSONObject payload, TableInfo callback, boolean enabled) {
        this.screen = screen;
        this.index = index;
        this.name = name;
        this.value = value;
        this.text = text;
        this.timestamp = timestamp;
        this.flag = flag;
        this.payload = payload;
        this.callback = callback;
        this.enabled = enabled;
    }

    /**
     * The plain values applied are the ones fixed at construction, whenever run executes. The
     * JSONObject and TableInfo fields hold references, so any change made to those objects after
     * construction is seen by the update.
     */
    @Override
    public final void run() {
        Table_Screen.applyTableUpdate(screen, index, name, value, text, timestamp, flag, payload, callback, enabled);
    }
}
