/*
 * Switches the app's resources to a Locale built from the given language code. The same
 * single-entry LocaleList also becomes the default for the whole process, not just for this
 * context.
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/* contains only methods */
public abstract class LocaleUtils {

	public static void setAppLocale(final Context context, final String lang) {
		Resources mResources = context.getResources();
		Configuration configuration = mResources.getConfiguration();

		Locale locale = new Locale(lang);

		// The locale is set both singly and as a list, so the configuration's primary locale
		// matches its locale list.
		configuration.setLocale(locale);

		LocaleList localeList = new LocaleList(locale);
		LocaleList.setDefault(localeList);
		configuration.setLocales(localeList);
		mResources.updateConfiguration(configuration, mResources.getDisplayMetrics());
	}
}
