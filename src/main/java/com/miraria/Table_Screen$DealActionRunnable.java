/*
 * Reads the game mode from the session. For tableModes[2] the pending cards go to the variant
 * controller with "low"; otherwise they go to the default controller with the selected option.
 */
package com.miraria;

/** Sends the table action that fits the current game mode. */
class Table_Screen$DealActionRunnable implements Runnable {
    final Table_Screen tableScreen;

    Table_Screen$DealActionRunnable(Table_Screen tableScreen) {
        this.tableScreen = tableScreen;
    }

    @Override
    public void run() {
        if (tableScreen.app.session.getTableInfo().getGameMode()
                .equalsIgnoreCase(tableScreen.app.constants.tableModes[2])) {
            Table_Screen.getVariantController(tableScreen).applyVariant(Table_Screen.getPendingCards(tableScreen), "low");
        } else {
            Table_Screen.getDefaultController(tableScreen).applyDefault(Table_Screen.getPendingCards(tableScreen),
                    Table_Screen.getSelectedOption(tableScreen));
        }
    }
}
