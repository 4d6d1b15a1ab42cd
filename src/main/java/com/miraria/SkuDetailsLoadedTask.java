package com.miraria;

/** Posted by Table_Screen.handleSkuDetails once the SKU list has been looked through; nothing is left to do then. */
public class SkuDetailsLoadedTask implements Runnable {
    public void run() {
    }
}
