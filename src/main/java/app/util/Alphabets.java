package app.util;

/**
 * Static class with alphabets
 */
public abstract class Alphabets {

    /**
     * String consisting of alphabet letters.
     *
     * @return string with ASCII letters, lower case first
     */
    public static String getLetters() {
        // 52 letters with all lower case first, so index 26 is 'A'.
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    }

    /**
     * String consisting of digits
     *
     * @return digit string
     */
    public static String getDigits() {
        // Ten digits, with '0' at index 0.
        String digits = "0123456789";
        return digits;
    }
}
