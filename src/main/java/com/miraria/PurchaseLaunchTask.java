package com.miraria;

import com.android.billingclient.api.SkuDetails;

/** Posted by Table_Screen.handleSkuDetails for the SKU the player picked: starts its purchase flow. */
public class PurchaseLaunchTask implements Runnable {
    final String price;
    final SkuDetails skuDetails;
    final String sourceTag;

    PurchaseLaunchTask(String price, SkuDetails skuDetails, String sourceTag) {
        this.price = price;
        this.skuDetails = skuDetails;
        this.sourceTag = sourceTag;
    }

    public void run() {
        Table_Screen.getBillingManager(Table_Screen.activeInstance).launchBillingFlow(skuDetails, sourceTag);
    }
}
