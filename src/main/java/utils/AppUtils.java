/*
 * Holds process-wide settings as public static fields and offers a few static helpers: a formatter
 * for elapsed time, a locale switcher with three entry points that do the same thing, and a
 * pass-through to Logger2 for request logging. The class is abstract and keeps no instance state.
 * Every caller therefore shares the same fields, and a value one screen sets is what every other
 * reader sees.
 */
package utils;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.Locale;

public abstract class AppUtils {
    public static long timestamp;
    public static String managerName = "audiocallmanager";
    public static boolean shouldRetry = true;
    public static long lastCheck;
    public static boolean isReady;
    public static boolean isActive;
    public static long lastUpdate;
    public static String audioKey = "audio8689";
    public static boolean isPaused;
    public static String defaultValue = "1";
    public static int retryCount = 2;
    public static boolean isEnabled;
    /**
     * The three tags copy Logger2.tag once, when this class is initialized, so a later
     * reassignment of Logger2.tag does not reach them.
     */
    public static String TAG = Logger2.tag;
    public static String TIMER_TAG = Logger2.tag;
    public static String logTag = Logger2.tag;
    public static String acTutorialFlag = "0";
    public static String featureFlag = "0";
    public static String mode = "0";
    public static String signupSource = "";
    public static boolean adDismissed;
    public static boolean adsEnabled = true;
    public static boolean adsOnStartEnabled;
    public static boolean freeChipEnabled;
    public static boolean noAdShowing = true;
    public static boolean pendingConfirm;
    public static boolean pendingFeedbackPopup;
    public static boolean showRulePopup;
    public static long interstitialCooldown;
    public static long interstitialInterval;
    public static long lastInterstitialTime;
    public static long launchTime;
    public static int maxRewardedAds = 2;
    public static int roundNumber;

    /**
     * Splits the millisecond count with truncating division, so leftover milliseconds are dropped.
     * Locale.ENGLISH keeps the digits Western even after setLanguage changes the default locale.
     * Example: 3,725,000 ms gives 3725 s, 62 min and 1 h, so the result is "62:05" without hours
     * (minutes are not wrapped at 60) and "01:02:05" with hours.
     */
    public static String formatDuration(long milliseconds, boolean includeHours) {
        long totalSeconds = milliseconds / 1000;
        long totalMinutes = totalSeconds / 60;
        long hours = totalMinutes / 60;
        long seconds = totalSeconds % 60;
        long minutes = totalMinutes % 60;

        if (!includeHours) {
            return String.format(Locale.ENGLISH, "%02d:%02d", totalMinutes, seconds);
        }

        if (hours >= 100) {
            // Use a 3-digit format for hours when hours >= 100
            return String.format(Locale.ENGLISH, "%03d:%02d:%02d", hours, minutes, seconds);
        } else {
            // Default to 2-digit format
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * A null lang makes the Locale constructor throw before anything changes. A later failure,
     * such as a null activity, comes after Locale.setDefault, which leaves the default switched
     * but the resources untouched. In both cases the exception is only printed.
     */
    public static void setLanguage(Activity mContext, String lang) {
        try {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            mContext.getResources().updateConfiguration(config,
                    mContext.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyLanguage(Activity mContext, String lang) {
        setLanguage(mContext, lang);
    }

    public static void setLocale(Activity mContext, String lang) {
        setLanguage(mContext, lang);
    }

    public static void logRequest(String tag, String endpoint, String response) {
        Logger2.logRequest(tag, endpoint, response);
    }
}
