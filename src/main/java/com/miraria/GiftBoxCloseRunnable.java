package com.miraria;

import com.miraria.model.LocGiftBoxData;

import app.ui.binding.GiftBoxBindingBase2;

/**
 * Run when a timed gift box's time is up: closes the dialog if it is showing, then claims the box
 * bonus with source "auto".
 */
class GiftBoxCloseRunnable implements Runnable {
    final Table_Screen tableScreen;
    final GiftBoxBindingBase2 binding;
    final LocGiftBoxData giftBox;

    GiftBoxCloseRunnable(Table_Screen tableScreen, GiftBoxBindingBase2 binding, LocGiftBoxData giftBox) {
        this.tableScreen = tableScreen;
        this.binding = binding;
        this.giftBox = giftBox;
    }

    @Override
    public void run() {
        if (Table_Screen.getGiftBoxDialog(tableScreen) != null && Table_Screen.getGiftBoxDialog(tableScreen).isShowing()) {
            Table_Screen.getGiftBoxDialog(tableScreen).dismiss();
        }
        tableScreen.app.claimGiftBonus(Table_Screen.activeInstance, giftBox.getBonus(), "auto");
    }
}
