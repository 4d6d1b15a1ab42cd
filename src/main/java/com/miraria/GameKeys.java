package com.miraria;

import utils.ApiKeys;

/** Table key names (from ApiKeys) and the game modes the table screen compares with. */
public class GameKeys extends ApiKeys {
    public static String[] modeKeys = {"normal", "hukum", "royal", "bluff", "twenty_one", "variation", "flash", "instant"};
    public static String slowDealMode = "slow";
    public static String panelMode = "panel";
    public static String selfValue = "self";
}
