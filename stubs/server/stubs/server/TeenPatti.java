package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Deck and hand ranking of Teen Patti: trail > pure sequence > sequence > colour > pair > high
 * card. Card codes are suit letter, '-', value with the ace as 1 ("h-10", "s-1"), the form the
 * table screen turns into drawable names. A-K-Q is the highest sequence, A-2-3 the next.
 */
final class TeenPatti {
    static final String[] SUITS = {"c", "d", "h", "s"};
    static final String[] CATEGORY = {"", "high card", "pair", "colour", "sequence", "pure sequence", "trail"};

    private TeenPatti() {
    }

    static List<String> shuffledDeck(Random random) {
        List<String> deck = new ArrayList<>();
        for (String s : SUITS) {
            for (int v = 1; v <= 13; v++) {
                deck.add(s + "-" + v);
            }
        }
        Collections.shuffle(deck, random);
        return deck;
    }

    static String suit(String card) {
        return card.substring(0, card.indexOf('-'));
    }

    /** Ace counts 14. */
    static int value(String card) {
        int v = Integer.parseInt(card.substring(card.indexOf('-') + 1));
        return v == 1 ? 14 : v;
    }

    /** [category, tie-breakers...]; larger compares higher. */
    static int[] score(List<String> hand) {
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) {
            v[i] = value(hand.get(i));
        }
        Arrays.sort(v);
        int hi = v[2], mid = v[1], lo = v[0];
        boolean flush = suit(hand.get(0)).equals(suit(hand.get(1))) && suit(hand.get(1)).equals(suit(hand.get(2)));
        boolean lowAce = hi == 14 && mid == 3 && lo == 2;
        boolean run = lowAce || (hi - mid == 1 && mid - lo == 1);
        // sequences compare by top card doubled; A-K-Q = 30, A-2-3 = 29 (second best), K-Q-J = 26
        int runKey = lowAce ? 29 : hi * 2 + (hi == 14 ? 2 : 0);
        if (hi == lo) {
            return new int[] {6, hi};
        }
        if (run) {
            return new int[] {flush ? 5 : 4, runKey};
        }
        if (flush) {
            return new int[] {3, hi, mid, lo};
        }
        if (hi == mid || mid == lo) {
            int pair = mid;
            int kicker = hi == mid ? lo : hi;
            return new int[] {2, pair, kicker};
        }
        return new int[] {1, hi, mid, lo};
    }

    static int compare(List<String> a, List<String> b) {
        int[] x = score(a), y = score(b);
        for (int i = 0; i < Math.min(x.length, y.length); i++) {
            if (x[i] != y[i]) {
                return Integer.compare(x[i], y[i]);
            }
        }
        return 0;
    }

    static String describe(List<String> hand) {
        return CATEGORY[score(hand)[0]];
    }
}
