package com.miraria;

/**
 * Counts game events for the session: the VIP bonuses collected.
 */
public class GameEvents {
    private static GameEvents instance;

    public int bonusesCollected;

    public static synchronized GameEvents getInstance() {
        if (instance == null) instance = new GameEvents();
        return instance;
    }

    public void onBonusCollected() {
        bonusesCollected++;
    }
}
