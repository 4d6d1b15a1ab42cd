/*
 * Holds one non-final static string, so any code can reassign it.
 */
package utils;

public class LogConfig {
    public static String TABLE_SCREEN = "Table_Screen";
}
