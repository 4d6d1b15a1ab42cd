package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * String diff.
 */
public abstract class StringDiff {

    /**
     * Appends the edit operations turning a[aStart..aEnd) into b[bStart..bEnd), using 0 for
     * substitute, 1 for insert and 2 for delete.
     */
    private static void diffRange(List ops, final char[] a, final char[] b, int aStart, int aEnd, int bStart, int bEnd) {
        // Get the length
        int aLen = aEnd - aStart;
        int bLen = bEnd - bStart;
        // Initial capacity of the list
        int initialListSize = Math.max(aLen, bLen);

        // If the lengths are equal, every position is a substitution
        if (aLen == bLen) {
            // Equal-length runs skip the matrix entirely and emit one substitution per position.
            addOps(ops, initialListSize, 0);
            return;
        }
        // Get the weight array
        int[][] weight = new int[aLen + 1][bLen + 1];
        // Initialize the weight array
        for (int i = 0; i < aLen + 1; i++) {
            // Set to the start weight
            weight[i][0] = i;
        }
        for (int i = 0; i < bLen + 1; i++) {
            // Set to the start weight
            weight[0][i] = i;
        }
        // Fill the edit distance matrix
        for (int i = 1; i < aLen + 1; i++) {
            for (int j = 1; j < bLen + 1; j++) {
                // Get the cost
                int cost = a[i + aStart - 1] == b[j + bStart - 1] ? 0 : 1;
                // Calculate the weight
                weight[i][j] = min3(weight[i - 1][j] + 1, weight[i][j - 1] + 1, weight[i - 1][j - 1] + cost);
            }
        }
        // Get operations
        List partialOperations = new ArrayList<>(initialListSize * 2);
        // Walk back through the matrix
        while (aLen > 0 || bLen > 0) {
            if (aLen == 0) {
                // insert
                partialOperations.add(1);
                bLen--;
                continue;
            }
            if (bLen == 0) {
                // delete
                partialOperations.add(2);
                aLen--;
                continue;
            }
            // Calculate the weights
            int insert = weight[aLen][bLen - 1];
            int delete = weight[aLen - 1][bLen];
            // Ties prefer substitute, then delete, then insert.
            int substitute = weight[aLen - 1][bLen - 1];
            // Get the absolute min -> smallest weight
            if (insert < delete && insert < substitute) {
                partialOperations.add(1);
                bLen--;
            } else if (delete < substitute) {
                partialOperations.add(2);
                aLen--;
            } else {
                partialOperations.add(0);
                aLen--;
                bLen--;
            }
        }
        // Reverse the list
        for (int i = partialOperations.size() - 1; i >= 0; i--) {
            // The walk runs from the end of both runs, so the operations are appended in reverse.
            ops.add(partialOperations.get(i));
        }
    }

    /**
     * Characters outside skipCharacters are paired one to one, and runs of skip characters are
     * diffed only against each other. The chars are boxed to Character for the lookup, so the set
     * must hold Character values. Example with skip set {' '}: "x  y" against "x y" gives
     * [0,0,2,0].
     */
    public static int[] diff(char[] a, char[] b, Set skipCharacters) {
        List ops = new ArrayList(); // Operations
        int i = 0; // char index for a
        int j = 0; // char index for b

        while (true) {
            boolean endOfA = i == a.length;
            boolean endOfB = j == b.length;

            if (endOfA && endOfB) {
                // no more chars
                break;
            }
            if (endOfA) {
                // all remaining characters are added
                addOps(ops, b.length - j, 1);
                break;
            }
            if (endOfB) {
                // all remaining characters are deleted
                addOps(ops, a.length - i, 2);
                break;
            }
            // chars are not at end, so both are valid
            boolean skipCharA = skipCharacters.contains(a[i]);
            boolean skipCharB = skipCharacters.contains(b[j]);

            // i and j are skip characters, so the scan for each run's end starts one past them.
            if (skipCharA && skipCharB) {
                // Diff the runs of skip characters on both sides
                int endSkipA = skipMatched(a, i + 1, skipCharacters);
                int endSkipB = skipMatched(b, j + 1, skipCharacters);
                diffRange(ops, a, b, i, endSkipA, j, endSkipB);
                i = endSkipA;
                j = endSkipB;
            } else if (skipCharA) {
                // insert
                ops.add(1);
                // A skip character in a stays in place while b's non-skip character is inserted.
                j++;
            } else if (skipCharB) {
                // delete
                ops.add(2);
                i++;
            } else {
                // substitute
                ops.add(0);
                i++;
                j++;
            }
        }
        // The 0s and 2s always total a.length, and the 0s and 1s total b.length.
        int[] operations = new int[ops.size()];
        for (int k = 0; k < ops.size(); k++) {
            operations[k] = (int) ops.get(k);
        }
        return operations;
    }

    private static void addOps(List ops, int repetit, int op) {
        for (int k = 0; k < repetit; ++k) {
            ops.add(op);
        }
    }

    /**
     * Returns the index of the first character not in skipCharacters, or chars.length if every
     * character is one.
     */
    private static int skipMatched(final char[] chars, int start, Set skipCharacters) {
        for (int i = start; i < chars.length; ++i) {
            if (!skipCharacters.contains(chars[i])) {
                return i;
            }
        }
        return chars.length;
    }

    private static int min3(int a, int b, int c) {
        return Math.min(a, Math.min(b, c));
    }
}
