/*
 * Sets the JVM default locale and rewrites the context's resource configuration, so later string
 * lookups through that context use the language.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Applies a language code to the resources of a screen. */
public class LocaleHelper {
    public static void setLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // A copy of the current configuration keeps density, orientation and the other fields as
        // they are.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Only forwards to setLocale.
     */
    public static void setLanguage(Context context, String languageCode) {
        setLocale(context, languageCode);
    }
}
