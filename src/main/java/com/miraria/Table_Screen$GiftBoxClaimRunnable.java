/*
 * Dismisses the gift box dialog if it is showing, then claims the gift box's bonus for the active
 * Table_Screen instance with the source "click".
 */
package com.miraria;

import com.miraria.model.LocGiftBoxData;

class Table_Screen$GiftBoxClaimRunnable implements Runnable {
    final Table_Screen tableScreen;
    final LocGiftBoxData giftBox;

    Table_Screen$GiftBoxClaimRunnable(Table_Screen tableScreen, LocGiftBoxData giftBox) {
        this.tableScreen = tableScreen;
        this.giftBox = giftBox;
    }

    @Override
    public void run() {
        if (Table_Screen.getGiftBoxDialog(tableScreen) != null && Table_Screen.getGiftBoxDialog(tableScreen).isShowing()) {
            Table_Screen.getGiftBoxDialog(tableScreen).dismiss();
        }

        // The claim runs even when no dialog was open.
        tableScreen.app.claimGiftBonus(Table_Screen.activeInstance, giftBox.getBonus(), "click");
    }
}
