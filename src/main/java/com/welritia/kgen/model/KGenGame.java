/*
 * Enum of four games, each tied to a lowercase string name.
 */
package com.welritia.kgen.model;

public enum KGenGame {
    RUMMY("rummy"),
    CALL_BREAK("call_break"),
    LUDO("ludo"),
    ANDAR_BAHAR("andar_bahar");


    /**
     * Matches the exact, case-sensitive name: "ludo" gives LUDO, while null, unknown or
     * differently cased input such as "Ludo" falls back to RUMMY.
     */
    public static KGenGame getGame(String game) {
        for (KGenGame kGenGame : KGenGame.values()) {
            if (kGenGame.getName().equals(game)) return kGenGame;
        }
        return KGenGame.RUMMY;
    }

    public String getName() {
        return name;
    }

    private final String name;

    KGenGame(String s) {
        name = s;
    }
}
