package utils;

import android.content.Context;

/** Applies the stored settings (the language) to a screen; also holds the table's last call state. */
public class SettingsApplier {
    public static String tag = "SettingsApplier";
    /** Whether the voice call was running when the player last went back to the lobby. */
    public static boolean lastCallState;

    public static void apply(Context context, String language) {
        LocaleHelper.setLocale(context, language);
    }
}
