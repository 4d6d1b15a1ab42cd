/*
 * Carries one JSON response so that Table_Screen.handleResponse runs on whichever thread this
 * runnable is posted to.
 */
package com.miraria;

import org.json.JSONObject;

class Table_Screen$JsonResponseRunnable implements Runnable {
    final Table_Screen tableScreen;
    final JSONObject response;

    Table_Screen$JsonResponseRunnable(Table_Screen tableScreen, JSONObject response) {
        this.tableScreen = tableScreen;
        this.response = response;
    }

    @Override
    public void run() {
        tableScreen.handleResponse(response);
    }
}
