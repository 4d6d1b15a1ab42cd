package com.miraria;

import com.miraria.model.LocGiftBoxData;

/**
 * Run when the second gift animation ends: closes the gift box dialog if it is showing, then
 * claims the box bonus with source "close".
 */
class SecondGiftClaimRunnable implements Runnable {
    final Table_Screen tableScreen;
    final LocGiftBoxData giftBox;

    SecondGiftClaimRunnable(Table_Screen tableScreen, LocGiftBoxData giftBox) {
        this.tableScreen = tableScreen;
        this.giftBox = giftBox;
    }

    @Override
    public void run() {
        if (Table_Screen.getGiftBoxDialog(tableScreen) != null && Table_Screen.getGiftBoxDialog(tableScreen).isShowing()) {
            Table_Screen.getGiftBoxDialog(tableScreen).dismiss();
        }
        tableScreen.app.claimGiftBonus(Table_Screen.activeInstance, giftBox.getBonus(), "close");
    }
}
