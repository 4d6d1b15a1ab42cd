/*
 * Decides, one call at a time, whether a given ad should be shown, using a percentage-like setting
 * from PreferenceManager for each ad kind. Each shouldShow method keeps a static list as a
 * shuffled deck of ten 0/1 entries, draws the front entry, and returns true when it is 1. The deck
 * is refilled by fillProbabilityList only once it is empty, so over every ten draws the number of
 * trues equals the setting. A setting of 0 returns false without touching the deck.
 */
package utils;

import java.util.ArrayList;
import java.util.Collections;

public abstract class AdProbability {

    /**
     * The decks are static, so draws persist across calls and screens for the life of the process;
     * a deck holding leftover entries keeps serving them even after the preference value changes.
     */
    public static ArrayList scratchCardProbList = new ArrayList<Integer>();
    public static ArrayList exitAdProbList = new ArrayList<Integer>();
    public static ArrayList pauseAdProbList = new ArrayList<Integer>();
    public static ArrayList gameEndProbList = new ArrayList<Integer>();
    /**
     * Deck for shouldShowScratchCardAd, filled from getScratchCardProb.
     */
    public static ArrayList scratchCardAdProbList = new ArrayList<Integer>();
    public static ArrayList lobbyBonusProbList = new ArrayList<Integer>();
    public static ArrayList resultAdProbList = new ArrayList<Integer>();

    public static ArrayList redBlackProbList = new ArrayList<Integer>();

    public static ArrayList lobbyExitProbList = new ArrayList<Integer>();

    public static ArrayList lobbyBonusCollectProbList = new ArrayList<Integer>();

    /**
     * Deck for shouldShowLobbyBonusAd, filled from getLobbyBonusProb;
     * shouldShowLobbyBonusCollectAd draws from lobbyBonusCollectProbList instead.
     */
    public static ArrayList lobbyBonusCollectAltProbList = new ArrayList<Integer>();


    /**
     * With a setting of 3, the first call builds ten entries with three 1s in random order, and
     * the next ten calls return true exactly three times in total.
     */
    public static boolean shouldShowScratchCardAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkScratchCardProb() ").append(PreferenceManager.getScratchCardProb());

        boolean showOrNot = false;
        // A zero setting short-circuits: the deck is neither filled nor drawn, so any leftover
        // entries stay for when the setting becomes non-zero.
        if (PreferenceManager.getScratchCardProb() != 0) {
            // Refilling only on empty keeps the three-in-ten guarantee per cycle; a new setting
            // applies from the next refill.
            if (scratchCardAdProbList.isEmpty()) {
                fillProbabilityList(scratchCardAdProbList, PreferenceManager.getScratchCardProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getScratchCardProb());
            // The deck is non-empty here because of the refill above, so remove(0) cannot fail;
            // the entry is an Integer boxed by fillProbabilityList.
            int prob = (Integer) scratchCardAdProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowLobbyExitAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkAdsExitToLobby() ").append(PreferenceManager.getLobbyExitProb());

        boolean showOrNot = false;
        // Same deck logic as shouldShowScratchCardAd, keyed on getLobbyExitProb.
        if (PreferenceManager.getLobbyExitProb() != 0) {
            if (lobbyExitProbList.isEmpty()) {
                fillProbabilityList(lobbyExitProbList, PreferenceManager.getLobbyExitProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getLobbyExitProb());
            int prob = (Integer) lobbyExitProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowExitAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkAdsExitToLobby() ").append(PreferenceManager.getExitAdProb());

        boolean showOrNot = false;
        // Same deck logic, keyed on getExitAdProb and drawing from exitAdProbList.
        if (PreferenceManager.getExitAdProb() != 0) {
            if (exitAdProbList.isEmpty()) {
                fillProbabilityList(exitAdProbList, PreferenceManager.getExitAdProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getExitAdProb());
            int prob = (Integer) exitAdProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowLobbyBonusAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.getLobbyBonusCollectProb() ").append(PreferenceManager.getLobbyBonusProb());

        boolean showOrNot = false;
        // Draws from lobbyBonusCollectAltProbList, keyed on getLobbyBonusProb.
        if (PreferenceManager.getLobbyBonusProb() != 0) {
            if (lobbyBonusCollectAltProbList.isEmpty()) {
                fillProbabilityList(lobbyBonusCollectAltProbList, PreferenceManager.getLobbyBonusProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: getLobbyBonusCollectProb: \n").append(PreferenceManager.getLobbyBonusProb());
            int prob = (Integer) lobbyBonusCollectAltProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }


    public static boolean shouldShowGameEndAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkAdsExitToLobby() ").append(PreferenceManager.getGameEndAdProb());

        boolean showOrNot = false;
        // Same deck logic for the game-end ad, keyed on getGameEndAdProb.
        if (PreferenceManager.getGameEndAdProb() != 0) {
            if (gameEndProbList.isEmpty()) {
                fillProbabilityList(gameEndProbList, PreferenceManager.getGameEndAdProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getGameEndAdProb());
            int prob = (Integer) gameEndProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowResultAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkAdsExitToLobby() ").append(PreferenceManager.getResultAdProb());

        boolean showOrNot = false;
        // Same deck logic for the result ad, keyed on getResultAdProb.
        if (PreferenceManager.getResultAdProb() != 0) {
            if (resultAdProbList.isEmpty()) {
                fillProbabilityList(resultAdProbList, PreferenceManager.getResultAdProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getResultAdProb());
            int prob = (Integer) resultAdProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowLobbyBonusCollectAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.getLobbyBonusCollectProb() ").append(PreferenceManager.getLobbyBonusCollectProb());

        boolean showOrNot = false;
        // Keyed on getLobbyBonusCollectProb, with its own deck separate from
        // shouldShowLobbyBonusAd.
        if (PreferenceManager.getLobbyBonusCollectProb() != 0) {
            if (lobbyBonusCollectProbList.isEmpty()) {
                fillProbabilityList(lobbyBonusCollectProbList, PreferenceManager.getLobbyBonusCollectProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: getLobbyBonusCollectProb: \n").append(PreferenceManager.getLobbyBonusCollectProb());
            int prob = (Integer) lobbyBonusCollectProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowPauseAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkAdsExitToLobby() ").append(PreferenceManager.getPauseAdProb());

        boolean showOrNot = false;
        // Same deck logic for the pause ad, keyed on getPauseAdProb.
        if (PreferenceManager.getPauseAdProb() != 0) {
            if (pauseAdProbList.isEmpty()) {
                fillProbabilityList(pauseAdProbList, PreferenceManager.getPauseAdProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getPauseAdProb());
            int prob = (Integer) pauseAdProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }

    public static boolean shouldShowRedBlackAd() {
        new StringBuilder().append("checkOpenAdsProb: PreferenceManager.checkRedBlackGameAdsProb() ").append(PreferenceManager.getRedBlackGameAdsProb());

        boolean showOrNot = false;
        // Same deck logic for the red-black game ad, keyed on getRedBlackGameAdsProb.
        if (PreferenceManager.getRedBlackGameAdsProb() != 0) {
            if (redBlackProbList.isEmpty()) {
                fillProbabilityList(redBlackProbList, PreferenceManager.getRedBlackGameAdsProb());
            }
            new StringBuilder().append("checkEndGameProb: probability: gameEndAdProbList: \n").append(PreferenceManager.getRedBlackGameAdsProb());
            int prob = (Integer) redBlackProbList.remove(0);
            showOrNot = prob == 1;
        }
        return showOrNot;
    }


    // Fills the list with ten entries, the first `probability` of them 1 and the rest 0, then shuffles it.
    public static void fillProbabilityList(ArrayList list, int probability) {
        // Clearing first means the deck holds only the new entries, even when it is called on a
        // list that still has entries.
        list.clear();
        // A zero setting yields a one-entry deck of 0, so a draw returns false and the next call
        // refills again.
        if (probability == 0) {
            list.add(0);
        } else {
            // The deck length is fixed at ten: a setting of 10 or more makes all ten entries 1,
            // and a negative setting makes all ten 0.
            for (int i = 0; i < 10; i++) {
                if (i < probability) {
                    list.add(1);
                } else {
                    list.add(0);
                }
            }
        }
        // Shuffling spreads the 1s randomly through the cycle; without it, with a setting of 3 the
        // first three draws would always be true.
        Collections.shuffle(list);
    }

}
