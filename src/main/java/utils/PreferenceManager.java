/*
 * Keeps the app's saved settings, account data, ad ids and tracking values as static getters and
 * setters over one SharedPreferences store, and also serves as the Application subclass that opens
 * that store and sets up the SDKs and activity tracking when the process starts. onCreate must run
 * first, because it assigns the static prefs and appConfig; until then the null-guarded accessors
 * return their defaults and the setters drop their value. The activity lifecycle callbacks keep
 * appConfig.currentActivity on the latest created, resumed or paused activity, and the sharing,
 * network-check and file helpers reach the UI through that field. Sharing writes a bitmap to a
 * cache file, exposes it through a FileProvider content Uri and sends it to one target app,
 * falling back to a web page or a toast. Many short methods only forward to another accessor or
 * reuse its preference key, so a write through one is seen through the others.
 */
package utils;

import game.GameConstants;
import app.bets.UserInfo;

import base.BaseApplication;

import ads.Advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkActivity;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.sdk.controller.ControllerActivity;
import com.miraria.Login;
import com.miraria.Maintenance;
import com.unity3d.services.ads.adunit.AdUnitActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import live.videosdk.rtc.android.VideoSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It uses registerActivityLifecycleCallbacks and Application.ActivityLifecycleCallbacks, so it is
 * an Application subclass whose onCreate runs once per process. Every static field below lives
 * only as long as the process; restartApp and the crash guard in onCreate end the process, and the
 * next onCreate rebuilds them. It is also a DefaultLifecycleObserver, registered on
 * ProcessLifecycleOwner, so onStart reports the whole app coming to the foreground.
 */
public class PreferenceManager extends BaseApplication implements DefaultLifecycleObserver {
    /**
     * Assigned from C.getInstance() at the very start of onCreate. The ad callbacks, device-info
     * send, sharing log and setStrengthMeter read it with no null check, so those paths need
     * onCreate to have run.
     */
    private static C appConfig;
    /**
     * Holds the last name passed to setGuestName, set even when prefs is null; getGuestName reads
     * the stored GuestName value, not this field.
     */
    public static String guestName = "";
    private final long startTime = 0;
    AppSession appSession;
    public static boolean sdkReady;
    public static boolean loginInProgress;
    /**
     * Assigned in onCreate just after MobileAds.initialize is called; getInstance and counters
     * return null before that point.
     */
    public static PreferenceManager instance;

    /**
     * Null until onCreate creates the store. While it is null, the guarded getters return their
     * default and the setters return without writing, so any value set before onCreate is lost
     * rather than queued.
     */
    private static SharedPreferences prefs;

    /**
     * Groups digits with US separators whatever the device locale is: "1234567" gives "1,234,567"
     * and "-5" gives "-5". Null or the literal text "null" gives "0". Any other text that
     * Long.valueOf can't parse, such as "12.5" or "", throws NumberFormatException to the caller,
     * since nothing here catches it.
     */
    public static String formatNumber(String text) {
        if (text == null || text.equals("null"))
            return "0";
        return NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(text));
    }

    /**
     * Lets the static helpers inside the activity callbacks in onCreate reach the same static
     * appConfig; it returns null before onCreate has assigned it.
     */
    static C getAppConfig() {
        return appConfig;
    }

    /**
     * Reads the GoogelShow flag that setGoogleShow writes; it counts as true when unset or when
     * prefs doesn't exist yet.
     */
    public static boolean isGoogleShow() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("GoogelShow", true);
    }

    /**
     * Shortens large amounts: values from 10^12 are divided into " T", from 10^9 into " B", from
     * 10^6 into " M" and from 10^5 into " L", and anything below 100000 goes to formatNumber, so
     * 99999 gives "99,999". Whole quotients lose the fraction and other quotients keep up to two
     * decimals. An exception anywhere makes it return the plain digits of i.
     */
    public static String formatCompact(long i) {
        try {
            String s = "";
            double n;

            // The thresholds are tested from largest to smallest, so each value takes the first
            // unit it reaches: 1500000000 stops at " B" with n = 1.5 instead of going on to " M".
            if (i >= 1000000000000L) {
                n = i / 1000000000000D;
                s = " T";
            } else if (i >= 1000000000L) {
                n = i / 1000000000D;
                s = " B";
            } else if (i >= 1000000L) {
                n = i / 1000000D;
                s = " M";
            } else if (i >= 100000L) {
                n = i / 100000D;
                s = " L";
            } else {
                // i + "" is always digits with an optional minus sign, so formatNumber's parse
                // succeeds here; every negative value lands in this branch because it is below all
                // the thresholds.
                return formatNumber(i + "");
            }

            // n * 10 % 10 is zero only when n * 10 is a whole multiple of 10, which means n itself
            // is whole. 2000000 gives n = 2.0, so the result is "2 M". 1500000 gives n = 1.5 and
            // 15 % 10 = 5, so it goes on to the decimal branch.
            if ((n * 10 % 10) == 0) {
                return (int) n + s;
            } else {
                // Looks at the first digit after the point in the double's text. A leading 0
                // truncates to the whole part, so 1050000 gives n = 1.05 and "1 M". Otherwise the
                // value goes through formatDecimal, so 1230000 gives n = 1.23, first digit 2, and
                // "1.23 M".
                String[] split = (String.valueOf(n)).split("\\.");
                if (split.length >= 1) {
                    try {
                        if (split[1].substring(0, 1).equalsIgnoreCase("0"))
                            return (int) n + s;

                        return formatDecimal(n) + s;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return formatDecimal(n) + s;
                    }
                } else {
                    return formatDecimal(n) + s;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return i + "";
        }

    }

    /**
     * Rounds to at most two decimals through a DecimalFormat with US symbols, so parseDouble can
     * read the formatted text in any device locale.
     */
    public static double formatDecimal(double n) {
        // DecimalFormat rounds half-even by default: 2.345678 formats as "2.35" and parses back to
        // 2.35, and a whole value such as 4.0 formats as "4" and parses back to 4.0.
        return Double.parseDouble(new DecimalFormat("###.##", DecimalFormatSymbols.getInstance(Locale.US)).format(n));
    }

    /**
     * putLong takes a primitive, so the Long argument is unboxed; once prefs exists, passing null
     * throws NullPointerException. setSecondaryPurchaseNumber below behaves the same way.
     */
    public static void setGameCount(Long i) {
        if (prefs == null)
            return;
        prefs.edit().putLong("GameCount", i).apply();
    }

    public static void setCountry(String country) {
        if (prefs == null)
            return;
        prefs.edit().putString("Country", country).apply();
    }

    public static void setLanguage(String Language) {
        if (prefs == null)
            return;
        prefs.edit().putString("Language", Language).apply();
    }

    public static void setNameBlank(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("NameBalnk", b).apply();
    }

    public static void setUtmSource(String v) {
        if (prefs == null)
            return;
        prefs.edit().putString("UTM_Source", v).apply();
    }

    public static void setSecondaryPurchaseNumber(Long i) {
        if (prefs == null)
            return;
        prefs.edit().putLong("Secondary_purchase_number", i).apply();
    }

    public static void setAppVersion(String APPVersion) {
        if (prefs == null)
            return;
        prefs.edit().putString("App_Version", APPVersion).apply();
    }

    public static boolean isAccepted() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("Accsepted", false);
    }

    public static void setGoogleShow(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("GoogelShow", b).apply();
    }

    public static void setRateAppVersion(String APPVersion) {
        if (prefs == null)
            return;
        prefs.edit().putString("rate_App_Version", APPVersion).apply();
    }

    /**
     * The file is named .jpg but the bitmap is written as PNG, where the quality value 90 is
     * ignored; the stream is closed here, and the returned File is handed back even if
     * writing failed.
     */
    public static File saveBragImage(Bitmap b) {
        // This file sits in the current activity's private files directory, not in the cache
        // subfolder that getBragImageUri writes to, so the two helpers keep separate copies, and
        // each call overwrites its previous image. This line runs before the try, so a null
        // currentActivity throws to the caller.
        File fileLocation = new File(C.getInstance().currentActivity.getFilesDir(), "stp_brag_image.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileLocation);
            b.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileLocation;
    }

    /**
     * The AndroidId key is shared with setDeviceId, getUniqueId and getStoredDeviceId. It is empty
     * until one of the setters runs, and getUserPseudoId's default then starts with that empty id.
     */
    public static String getAndroidId() {
        if (prefs == null)
            return "";
        return prefs.getString("AndroidId", "");
    }

    /**
     * Like the other ads-probability getters in this class, it defaults to 100 when the key is
     * unset or prefs is null; getLobbyBonusProb returns this same value.
     */
    public static int getAppOpenAdsOnDailyBonus() {
        if (prefs == null)
            return 100;
        return prefs.getInt("app_open_ads_on_dailybonus", 100);
    }

    /**
     * getInterstitialAdUnitId returns this same AppLovin id. The literal fallback string is what
     * callers receive until setApplovinInterstitialAdId stores a value.
     */
    public static String getApplovinInterstitialAdId() {
        if (prefs == null)
            return "YOUR_APPLOVIN_AD_UNIT_ID";
        return prefs.getString("applovin_interstitial_ad_id", "YOUR_APPLOVIN_AD_UNIT_ID");
    }

    public static String getApplovinRewardedAdId() {
        if (prefs == null)
            return "YOUR_APPLOVIN_AD_UNIT_ID";
        return prefs.getString("applovin_rewarded_ad_id", "YOUR_APPLOVIN_AD_UNIT_ID");
    }

    public static String getApplovinNativeAdId() {
        if (prefs == null)
            return "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID";
        return prefs.getString("applovin_native_ad_id", "YOUR_APPLOVIN_NATIVE_AD_UNIT_ID");
    }

    public static String getAppOpenAdId() {
        if (prefs == null)
            return "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID";
        return prefs.getString("app_open_ad_id", "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID");
    }

    /**
     * Returns the raw text stored by setArrayAppClose, or "" when unset; nothing in this class
     * parses it.
     */
    public static String getArrayAppClose() {
        if (prefs == null)
            return "";
        return prefs.getString("array_app_close", "");
    }

    /**
     * getReferrer returns this same value.
     */
    public static String getInstallReferrer() {
        if (prefs == null)
            return "";
        return prefs.getString("install_referrer", "");
    }

    public static String getCountry() {
        if (prefs == null)
            return "";
        return prefs.getString("Country", "");
    }

    public static int getBackToLobbyAdsProb() {
        if (prefs == null)
            return 100;
        return prefs.getInt("Back_To_Lobby_Ads_Prob", 100);
    }

    public static int getChangeCounter() {
        if (prefs == null)
            return 0;
        return prefs.getInt("ChangeCounter", 0);
    }

    public static int getChooseCounter() {
        if (prefs == null)
            return 0;
        return prefs.getInt("ChooseCounter", 0);
    }

    public static Uri getResourceUri(Context context, int resourceId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + resourceId);
    }

    public static int getExitNativeAdsProbability() {
        if (prefs == null)
            return 100;
        return prefs.getInt("ExitNativeAdsProbability", 100);
    }

    public static long getGameCount() {
        if (prefs == null)
            return 0;
        return prefs.getLong("GameCount", 0);
    }

    public static boolean isGaFirstTime() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("GA_First_time", false);
    }

    public static int getBackToHiLoGameAds() {
        if (prefs == null)
            return 100;
        return prefs.getInt("Back_To_hi_lo_game_ads", 100);
    }

    public static String getHostTempId() {
        if (prefs == null)
            return "";
        return prefs.getString("host_Temp_id", "");
    }

    /**
     * The default is the installed versionName, so until setLastDiscardedVersion stores a value
     * the caller sees the running version itself. If the package lookup throws, the default
     * becomes "", and when prefs is null the installed version is returned directly.
     */
    public static String getLastDiscardedVersion(Activity activity) {
        String rlv = "";
        try {
            rlv = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (prefs == null)
            return rlv;
        return prefs.getString("LastDiscardedVersion", rlv);
    }

    public static String getInterstitialAdId() {
        if (prefs == null)
            return "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
        return prefs.getString("interstitialAd_ad_id", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
    }

    /**
     * Ignores preferences and always returns its constant; getInterstitialBackupAdId returns the
     * same value.
     */
    public static String getDefaultInterstitialAdId() {
        return "YOUR_ADMOB_DEFAULT_INTERSTITIAL_AD_UNIT_ID";
    }

    /**
     * Defaults to "en". getLanguageCode and getLocaleSuffix read the same Language key, and
     * setLanguage, saveLanguage and setLanguageCode all write it.
     */
    public static String getLanguage() {
        if (prefs == null)
            return "en";
        return prefs.getString("Language", "en");
    }

    public static long getDownloadTimeData() {
        if (prefs == null)
            return 0;
        return prefs.getLong("download_time_data", 0);
    }

    public static int getBackToLuckyDrawAds() {
        if (prefs == null)
            return 100;
        return prefs.getInt("Back_To_lucky_draw_ads", 100);
    }

    public static int getBackToMatakaGame() {
        if (prefs == null)
            return 100;
        return prefs.getInt("Back_To_mataka_game", 100);
    }

    public static int getMoreGameAutoShow() {
        if (prefs == null)
            return 0;
        return prefs.getInt("more_game_auto_show", 0);
    }

    /**
     * isMuted and setMuted read and write this same Mute key.
     */
    public static boolean isMute() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("Mute", false);
    }

    public static boolean isNameBlank() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("NameBalnk", false);
    }

    public static String getNativeAdId() {
        if (prefs == null)
            return "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        return prefs.getString("native_ad_id", "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
    }

    public static String getDefaultNativeAdId() {
        return "YOUR_ADMOB_DEFAULT_NATIVE_AD_UNIT_ID";
    }

    /**
     * Defaults to true, so notifications count as on until setNotification(false) is stored.
     * isNotificationsEnabled and isNotificationEnabled read the same key, and
     * setNotificationsEnabled writes it.
     */
    public static boolean isNotification() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("Notification", true);
    }

    public static String getNotificationInfo() {
        if (prefs == null)
            return "";
        return prefs.getString("NotificationInfo", "");
    }

    /**
     * Kept as an int that is 0 when unset; getPermissionAsk and setPermissionAsk read and write
     * this same audio_permission key.
     */
    public static int getAudioPermission() {
        if (prefs == null)
            return 0;
        return prefs.getInt("audio_permission", 0);
    }

    public static String getPushNotificationData() {
        if (prefs == null)
            return "";
        return prefs.getString("push_notification_data", "");
    }

    public static boolean isPopupShown() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("popupshown", false);
    }

    /**
     * Defaults to true, so the rate flag counts as on until setRateShow(false) is stored.
     */
    public static boolean isRateShow() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("RateShow", true);
    }

    public static int getBackToRedAndBlackAds() {
        if (prefs == null)
            return 100;
        return prefs.getInt("Back_To_red_and_black_ads", 100);
    }

    /**
     * Writes the _first_time_socket key, which isFirstTimeSocket reads with a default of true.
     */
    public static void setFirstTimeSocket(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("_first_time_socket", b).apply();
    }

    public static void setArrayAppClose(String array) {
        if (prefs == null)
            return;
        prefs.edit().putString("array_app_close", array).apply();
    }

    // Named apart from Context.getUserId(), which a static method may not hide
    public static String getStoredUserId() {
        if (prefs == null)
            return "";
        // GameConstants.KEY_USER_ID is written by setUserId and saveUserId. isLoggedIn,
        // getGuestName's default, sendDeviceInfo and the id aliases further down all read it.
        return prefs.getString(GameConstants.KEY_USER_ID, "");
    }

    /**
     * Loads the user profile lazily into the shared C.userInfo field. The first call parses the
     * JSON saved under User_Info, and later calls return the cached object without reading prefs.
     * Missing text or any JSONException leaves an empty UserInfo in the cache. Because the cache
     * is checked first, a later setUserInfoJson changes only the stored text. This method reads
     * prefs with no null check, so calling it before onCreate with nothing cached throws
     * NullPointerException.
     */
    public static UserInfo getUserInfo() {
        new StringBuilder().append("getUser_Info: ").append(C.userInfo == null);
        if (C.userInfo == null) {
            String string = prefs.getString("User_Info", null);
            if (string != null) {
                try {
                    C.userInfo = new UserInfo(new JSONObject(string), null);
                } catch (JSONException e) {
                    C.userInfo = new UserInfo();
                    e.printStackTrace();
                }
            } else {
                C.userInfo = new UserInfo();
            }
        }
        return C.userInfo;
    }

    public static String getUserEmail() {
        if (prefs == null)
            return "";
        return prefs.getString("User_Email", "");
    }

    /**
     * Defaults to "Guest" under GameConstants.KEY_DISPLAY_NAME, the key that setGuestDisplayName
     * writes. It doesn't consult the separate User_Name or GuestName keys.
     */
    public static String getGuestDisplayName() {
        if (prefs == null)
            return "Guest";
        return prefs.getString(GameConstants.KEY_DISPLAY_NAME, "Guest");
    }

    /**
     * Falls back to the stored Android id plus a fixed suffix, so with no AndroidId saved the
     * result is just the suffix. fetchAppInstanceId fills user_pseudo_id with the Firebase app
     * instance id. getPseudoId reads the same key but defaults to "".
     */
    public static String getUserPseudoId() {
        if (prefs == null)
            return getAndroidId() + "_teenpatti_pseudo";
        return prefs.getString("user_pseudo_id", getAndroidId() + "_teenpatti_pseudo");
    }

    /**
     * Returns the stored App_Version or a fixed default string. Unlike getLastDiscardedVersion, it
     * doesn't ask the package manager for the installed version.
     */
    public static String getAppVersion() {
        if (prefs == null)
            return "8.7";
        return prefs.getString("App_Version", "8.7");
    }

    /**
     * Defaults to true. isVibrationEnabled and isVibrateEnabled read this key, and
     * setVibrationEnabled writes it through setVibrate.
     */
    public static boolean isVibrate() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("Vibrate", true);
    }

    public static String getFbToken() {
        if (prefs == null)
            return "";
        return prefs.getString("FB_Token", "");
    }

    public static String getFbId() {
        if (prefs == null)
            return "";
        return prefs.getString("FB_Id", "");
    }

    /**
     * isFirstTime holds an int. setFirstTime(boolean) stores 1 for true and 0 for false, and 0 is
     * also the value when nothing is stored, so an unset flag and false read the same.
     */
    public static int getFirstTimeFlag() {
        if (prefs == null)
            return 0;
        return prefs.getInt("isFirstTime", 0);
    }

    public static String getRfl() {
        if (prefs == null)
            return "";
        return prefs.getString("rfl", "");
    }

    /**
     * Defaults to GameConstants.DEFAULT_LOGIN_TYPE; getLoginType returns the same value.
     */
    public static String getUserLoginType() {
        if (prefs == null)
            return GameConstants.DEFAULT_LOGIN_TYPE;
        return prefs.getString("User_LoginType", GameConstants.DEFAULT_LOGIN_TYPE);
    }

    /**
     * Asks the ConnectivityManager of the current activity. From Android 10 (Q) on, the active
     * network must report both INTERNET and VALIDATED, so a network the system hasn't validated,
     * such as one behind a captive portal, counts as offline. Older releases accept any active
     * network that is connected or connecting. A null current activity or any other exception
     * gives false. This is only a check on the device; nothing is sent over the network.
     */
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) C.getInstance().currentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // With no default network, getActiveNetwork returns null and the capabilities
                    // lookup then gives null, which the next line reports as offline.
                    NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    if (nc == null) {
                        return false;
                    }
                    // Check if the network has internet capability
                    return nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                } else {
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns true only when the package is installed and its ApplicationInfo.enabled flag is set,
     * so an app the user has disabled counts as unavailable. NameNotFoundException means the
     * package isn't installed and gives false. Any other exception, such as one from a null
     * current activity, is not caught here and reaches the share methods, whose outer catch
     * handles it.
     */
    public static boolean isPackageEnabled(final String packageName) {
        PackageManager pm = C.getInstance().currentActivity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return pm.getApplicationInfo(packageName, 0).enabled;
        } catch (final PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * KEY_AUTH_TOKEN is written by setAuthToken and by its aliases setToken, saveToken and
     * saveAccessToken. getToken, getStoredToken, getAccessToken and getLoginToken all return this
     * value.
     */
    public static String getAuthToken() {
        if (prefs == null)
            return "";
        return prefs.getString(GameConstants.KEY_AUTH_TOKEN, "");
    }

    /**
     * isAgeVerified and setAgeVerified use this isBirthDateVerified key; the age_gate_passed key
     * used further down is separate.
     */
    public static boolean isBirthDateVerified() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("isBirthDateVerified", false);
    }

    public static boolean isAlertPopup() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("alert_popup", true);
    }

    /**
     * Returns a boxed Boolean, autoboxed from the primitive read. setLanguageSelected can only
     * store true, and nothing in this class sets it back to false.
     */
    public static Boolean isLanguageSelected() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("LanguageSelected", false);
    }

    /**
     * Defaults to true until setThreePermission(false) is stored.
     */
    public static boolean isThreePermission() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("ThreePermission", true);
    }
    public PreferenceManager() {

    }


    /**
     * Passed to Advertisement.initializeAds as a callback in onAdsInitialized. It passes whatever
     * appConfig.currentActivity holds when the callback fires, not the activity that was current
     * when it was registered.
     */
    private static void showAdsOnStart() {
        showAdsForActivity(appConfig.currentActivity);
    }


    /**
     * Runs when MobileAds.initialize, started in onCreate, reports completion. It walks the
     * adapter status map and then hands the application context, showAdsOnStart and logAdEvent to
     * Advertisement. The Advertisement setup therefore starts only after the Mobile Ads SDK has
     * reported ready.
     */
    private void onAdsInitialized(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            if (status != null) {
                String.format("Adapter name: %s, Description: %s, Latency: %d, State: %s", adapterClass, status.getDescription(), status.getLatency(), status.getInitializationState().name());
            }
        }
        Advertisement.getInstance(appConfig.currentActivity).initializeAds(this.getApplicationContext(), PreferenceManager::showAdsOnStart, this::logAdEvent);
    }

    /**
     * Forwards an ad event from Advertisement to Firebase Analytics under the given name and
     * bundle. Any failure is printed and dropped, so this callback never throws back into the ad
     * code.
     */
    private void logAdEvent(String eventName, Bundle params) {
        try {
            FirebaseAnalytics.getInstance(this.getApplicationContext()).logEvent(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once by the DelayTimer that onCreate starts 3700 ms ahead, and only when
     * C.crashGuardEnabled is set. Device info is sent only if appConfig.hardwareInfoEnabled is
     * also true at the moment the timer fires.
     */
    private void onDelayFinished(TimerEvent event) {
        if (appConfig.hardwareInfoEnabled) {
            sendDeviceInfo();
        }
    }

    /**
     * Falls back to the stored user id when no GuestName is saved. setGuestName and saveGuestName
     * write this key and also update the static guestName field.
     */
    public static String getGuestName() {
        if (prefs == null)
            return getStoredUserId();
        return prefs.getString("GuestName", getStoredUserId());
    }

    public static void setAppOpenAdsOnDailyBonus(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("app_open_ads_on_dailybonus", i).apply();
    }

    /**
     * Shows the interstitial through Advertisement and then dispatches stop, pause and resume to
     * it for the same activity, in that order. All four steps share one try, so an exception at
     * any step skips the remaining ones and is only printed.
     */
    public static void showAdsForActivity(Activity activity) {
        try {
            Advertisement.getInstance(activity).showInterstitial(activity);
            Advertisement.getInstance(activity).dispatchStop(activity);
            Advertisement.getInstance(activity).dispatchPause(activity);
            Advertisement.getInstance(activity).dispatchResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON object from the Build constants BRAND, DEVICE, MODEL, ID and PRODUCT, the
     * stored user id and the current activity's simple class name, and sends it through
     * EventSender.sendEvent under the event name "HWD". Build.ID is the platform build label, not
     * a value unique to one device.
     */
    private void sendDeviceInfo() {
        String userId = getStoredUserId();
        String manufacturer = Build.BRAND;
        String model = Build.DEVICE;
        String phoneModel = Build.MODEL; // Get mobile model
        String deviceId = Build.ID;
        String product = Build.PRODUCT; // Get product name
        // This line runs before the try, so a null current activity throws out of this method
        // instead of being caught below.
        String screen = appConfig.currentActivity.getClass().getSimpleName();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userId);
            jsonObject.put("brand", manufacturer);
            jsonObject.put("device", model);
            jsonObject.put("model", phoneModel);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("product", product);
            // The memory figures have their own try, so a failure while formatting them still
            // leaves the other fields in the event. Runtime freeMemory and totalMemory describe
            // the Java heap reserved so far, and maxMemory gives the heap limit, all in bytes
            // before C.formatMemorySize turns them into text.
            try {
                String freeMemory = C.formatMemorySize(Runtime.getRuntime().freeMemory());
                String totalMemory = C.formatMemorySize(Runtime.getRuntime().totalMemory());
                String maxMemory = C.formatMemorySize(Runtime.getRuntime().maxMemory());
                jsonObject.put("freeMemory", freeMemory);
                jsonObject.put("totalMemory", totalMemory);
                jsonObject.put("maxMemory", maxMemory);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                jsonObject.put("screen", screen);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            EventSender.sendEvent(jsonObject, "HWD");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void setAccepted(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("Accsepted", b).apply();
    }

    /**
     * Defaults to true until setFirstTimeSocket stores a value.
     */
    public static boolean isFirstTimeSocket() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("_first_time_socket", true);
    }

    /**
     * Writes the same AndroidId key as setDeviceId.
     */
    public static void setAndroidId(String uniqueId) {
        if (prefs == null)
            return;
        prefs.edit().putString("AndroidId", uniqueId).apply();
    }

    public static void setApplovinInterstitialAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("applovin_interstitial_ad_id", ad_id).apply();
    }

    public static void setApplovinNativeAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("applovin_native_ad_id", ad_id).apply();
    }

    /**
     * A separate rate_App_Version key with the same fixed default as getAppVersion, so the two
     * return equal text until either key is written.
     */
    public static String getRateAppVersion() {
        if (prefs == null)
            return "8.7";
        return prefs.getString("rate_App_Version", "8.7");
    }

    public static void setApplovinRewardedAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("applovin_rewarded_ad_id", ad_id).apply();
    }

    public static void setAppOpenAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("app_open_ad_id", ad_id).apply();
    }

    public static void setDownloadTimeData(long i) {
        if (prefs == null)
            return;
        prefs.edit().putLong("download_time_data", i).apply();
    }

    public static void setHostTempId(String id) {
        if (prefs == null)
            return;
        prefs.edit().putString("host_Temp_id", id).apply();
    }

    public static void setGaFirstTime(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("GA_First_time", b).apply();
    }

    public static void setBackToLobbyAdsProb(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("Back_To_Lobby_Ads_Prob", i).apply();
    }

    public static void setBackToHiLoGameAds(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("Back_To_hi_lo_game_ads", i).apply();
    }

    public static void setExitNativeAdsProbability(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("ExitNativeAdsProbability", i).apply();
    }

    public static void setBirthDateVerified(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("isBirthDateVerified", b).apply();
    }

    public static void setInstallReferrer(String referrer) {
        if (prefs == null)
            return;
        prefs.edit().putString("install_referrer", referrer).apply();
    }

    public static void setChangeCounter(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("ChangeCounter", i).apply();
    }

    /**
     * Writes the key that isFirstTimePlayingPermission reads with a default of true.
     */
    public static void setFirstTimePlayingPermission(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("first_time_playing_permission", b).apply();
    }

    /**
     * Can only store true; there is no parameter to clear the flag.
     */
    public static void setLanguageSelected() {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("LanguageSelected", true).apply();
    }

    public static void setLastDiscardedVersion(String string) {
        if (prefs == null)
            return;
        prefs.edit().putString("LastDiscardedVersion", string).apply();
    }

    public static boolean isFirstTimePlayingPermission() {
        if (prefs == null)
            return true;
        return prefs.getBoolean("first_time_playing_permission", true);
    }

    /**
     * Stores a single int, which getLobbyBonusCollectAdsProbList and getLobbyBonusCollectProb read
     * back with a default of 100.
     */
    public static void setLobbyBonusCollectAdsProbList(int value) {
        if (prefs == null)
            return;
        prefs.edit().putInt("lobby_bonus_collect_ads_prob_list", value).apply();
    }

    public static void setInterstitialAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("interstitialAd_ad_id", ad_id).apply();
    }

    public static void setBackToMatakaGame(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("Back_To_mataka_game", i).apply();
    }

    public static void setMoreGameAutoShow(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("more_game_auto_show", i).apply();
    }

    /**
     * Writes the bitmap to stp_images/stp_brag_image.jpg under the current activity's cache
     * directory and returns a content Uri for it. Each call overwrites the same file, so two
     * shares in a row send the latest bitmap. Any failure is printed and null is returned, and the
     * share methods put that result into EXTRA_STREAM unchanged.
     */
    public static Uri getBragImageUri(Bitmap b, Context context) {
        Uri bmpUri = null;
        File fileLocation = new File(appConfig.currentActivity.getCacheDir(), "stp_images");
        try {
            // mkdirs returns false when the folder already exists. Its result isn't checked, and
            // if the folder really can't be created, the FileOutputStream below throws instead.
            fileLocation.mkdirs();
            File file = new File(fileLocation, "stp_brag_image.jpg");
            FileOutputStream out = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            // The authority is the package name plus ".provider". getUriForFile throws
            // IllegalArgumentException unless a FileProvider with that authority has paths
            // covering this cache subfolder, and that exception is caught below, leaving bmpUri
            // null.
            bmpUri = FileProvider.getUriForFile(appConfig.currentActivity, context.getApplicationContext().getPackageName() + ".provider", file);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    public static void setMute(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("Mute", b).apply();
    }

    public static void setNativeAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("native_ad_id", ad_id).apply();
    }

    public static void setAudioPermission(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("audio_permission", i).apply();
    }

    public static void setFivestar(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("_Fivestar", b).apply();
    }

    public static void setNotification(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("Notification", b).apply();
    }

    public static void setNotificationInfo(String info) {
        if (prefs == null)
            return;
        prefs.edit().putString("NotificationInfo", info).apply();
    }

    /**
     * Written under App_Open_Ads_Prob, the key that getPauseAdProb reads with a default of 100.
     */
    public static void setAppOpenAdsProb(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("App_Open_Ads_Prob", i).apply();
    }

    /**
     * Stored under banner_ad_id; getDefaultBannerAdId doesn't read this key and returns its own
     * constant.
     */
    public static void setBannerAdId(String id) {
        if (prefs == null)
            return;
        prefs.edit().putString("banner_ad_id", id).apply();
    }

    /**
     * setPopupSeen writes this same popupshown key, and isPopupShown reads it with a default of
     * false.
     */
    public static void setPopupShown(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("popupshown", b).apply();
    }

    public static void setPushNotificationData(String string) {
        if (prefs == null)
            return;
        prefs.edit().putString("push_notification_data", string).apply();
    }

    public static void setChooseCounter(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("ChooseCounter", i).apply();
    }

    public static void setRateShow(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("RateShow", b).apply();
    }

    public static void setBackToRedAndBlackAds(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("Back_To_red_and_black_ads", i).apply();
    }

    /**
     * registrationId is also read by getFcmToken and getPushToken, and saveDeviceToken writes it
     * as well.
     */
    public static void setRegistrationId(String regId) {
        if (prefs == null)
            return;
        prefs.edit().putString("registrationId", regId).apply();
    }

    /**
     * Many setters and getters further down use this _Room key, so writing through any of them
     * replaces the value stored here.
     */
    public static void setRoom(String room) {
        if (prefs == null)
            return;
        prefs.edit().putString("_Room", room).apply();
    }

    public static void setRewardedAdId(String ad_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("rewarded_ad_id", ad_id).apply();
    }

    public static void setBackToScratchCardAds(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("Back_To_scratch_card_ads", i).apply();
    }

    public static void setBackToScratchCardRewardAds(int i) {
        if (prefs == null)
            return;
        prefs.edit().putInt("Back_To_scratch_card_Reward_ads", i).apply();
    }

    public static void setSocialMediaBtn(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("social_media_btn", b).apply();
    }

    public static void setAlertPopup(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("alert_popup", b).apply();
    }

    public static void setSocialMediaLinks(String links) {
        if (prefs == null)
            return;
        prefs.edit().putString("social_media_links", links).apply();
    }

    /**
     * Sends a settings analytics event only when the value actually changes. Because
     * isStrengthMeter defaults to true, the first setStrengthMeter(true) on a fresh install sends
     * nothing, while setStrengthMeter(false) sends the valueOff label. A JSONException from the
     * event is reported through appConfig and printed, and the preference is still written
     * afterwards.
     */
    public static void setStrengthMeter(boolean b) {
        // The comparison must come before the write below; after the write the stored value would
        // already equal b and no change event could ever be sent.
        if (isStrengthMeter() != b) {
            try {
                appConfig.sendAnalyticsEvent(appConfig.constants.settingsCategory, appConfig.constants.settingsAction, "hand_strength_meter", b ? appConfig.constants.valueOn : appConfig.constants.valueOff, "", "", "", "", "", "", "");
            } catch (JSONException e) {
                appConfig.reportException(e);
                e.printStackTrace();
            }
        }
        if (prefs == null)
            return;
        prefs.edit().putBoolean("_strenght_meter", b).apply();
    }

    public static void setThreePermission(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("ThreePermission", b).apply();
    }

    public static void setSubRoom(String room) {
        if (prefs == null)
            return;
        prefs.edit().putString("_Sub_Room", room).apply();
    }

    /**
     * saveEmail writes this same User_Email key; account_email is a separate key used by
     * setAccountEmail and getAccountEmail.
     */
    public static void setUserEmail(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString("User_Email", value).apply();
    }

    public static void setGuestDisplayName(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString(GameConstants.KEY_DISPLAY_NAME, value).apply();
    }

    public static int getLobbyBonusCollectAdsProbList() {
        if (prefs == null)
            return 100;
        return prefs.getInt("lobby_bonus_collect_ads_prob_list", 100);
    }

    /**
     * fetchAppInstanceId's completion listener calls this with the Firebase app instance id.
     */
    public static void setUserPseudoId(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString("user_pseudo_id", value).apply();
    }

    /**
     * setFirstTime(boolean) maps true to 1 and false to 0 and then stores the result through this
     * overload.
     */
    public static void setFirstTime(int isFirstTime) {
        if (prefs == null)
            return;
        prefs.edit().putInt("isFirstTime", isFirstTime).apply();
    }

    public static void setVibrate(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("Vibrate", b).apply();
    }

    /**
     * Changes only the stored text. If getUserInfo has already cached a C.userInfo, it keeps
     * returning that cached object.
     */
    public static void setUserInfoJson(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString("User_Info", value).apply();
    }

    public static void setFbToken(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString("FB_Token", value).apply();
    }

    public static void setFbId(String fb_id) {
        if (prefs == null)
            return;
        prefs.edit().putString("FB_Id", fb_id).apply();
    }

    public static void setRfl(String prefix) {
        if (prefs == null)
            return;
        prefs.edit().putString("rfl", prefix).apply();
    }

    /**
     * The static guestName is updated before the null check, so it holds the new name even when
     * prefs doesn't exist yet and the write is dropped.
     */
    public static void setGuestName(String name) {
        guestName = name;
        if (prefs == null)
            return;
        prefs.edit().putString("GuestName", guestName).apply();
    }

    public static void setUserLoginType(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString("User_LoginType", value).apply();
    }

    public static void setAuthToken(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString(GameConstants.KEY_AUTH_TOKEN, value).apply();
    }

    /**
     * isLoggedIn turns true as soon as a non-empty value is stored here; saveUserId forwards to
     * this method.
     */
    public static void setUserId(String value) {
        if (prefs == null)
            return;
        prefs.edit().putString(GameConstants.KEY_USER_ID, value).apply();
    }

    public static void setFirstTimeOpen(boolean b) {
        if (prefs == null)
            return;
        prefs.edit().putBoolean("_first_time_Open", b).apply();
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its own preferred size rather than one
     * limited by its parent, lays it out at that size and draws it into a new ARGB_8888 bitmap.
     * This re-lays out the live view, so its bounds become 0,0 at the measured size until the next
     * layout pass. At 4 bytes per pixel, a 1080 x 600 view needs about 2.6 MB.
     */
    public static Bitmap captureView(View view) {
        try {
            view.setDrawingCacheEnabled(true);
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * When the Twitter app is installed and enabled, sends the body text and the image to it
     * directly. Otherwise it opens the web tweet intent with the URL-encoded body, and if no
     * activity can handle that, it shows a toast. The outer catch repeats the web fallback for any
     * exception on the app path.
     */
    public static void shareToTwitter(Bitmap b, String body, Context context) {
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        try {
            if (isPackageEnabled("com.twitter.android")) {
                tweetIntent.setType("text/plain");
                tweetIntent.putExtra(Intent.EXTRA_TEXT, body);
                tweetIntent.setPackage("com.twitter.android");
                // setType is called twice, and this later image/jpeg replaces text/plain, so the
                // intent goes out typed as an image while EXTRA_TEXT still carries the body.
                tweetIntent.setType("image/jpeg");
                tweetIntent.putExtra(Intent.EXTRA_STREAM, getBragImageUri(b, context));
                // The grant flags give the receiving app temporary access to the FileProvider Uri
                // in EXTRA_STREAM; without the read grant it couldn't open the image.
                // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                tweetIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                tweetIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                tweetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                C.getInstance().currentActivity.startActivity(tweetIntent);
            } else {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                // URLEncoder turns spaces into + and percent-escapes reserved characters, so the
                // body "Big win!" is sent as "Big+win%21".
                intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(body, "UTF-8")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    C.getInstance().currentActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(C.getInstance().currentActivity, "Oops..Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("https://twitter.com/intent/tweet?text=" + URLEncoder.encode(body, "UTF-8")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                C.getInstance().currentActivity.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(C.getInstance().currentActivity, "Oops..Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On the app path only the image is attached; the body there only chooses the analytics label.
     * Without the Facebook app, it opens the web sharer with the URL-encoded body as the u
     * parameter, and a failed launch ends in a toast.
     */
    public static void shareToFacebook(Bitmap b, String body, Context context) {
        try {

            if (isPackageEnabled("com.facebook.katana")) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setPackage("com.facebook.katana");
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, getBragImageUri(b, context));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                C.getInstance().currentActivity.startActivity(intent);
                // The match ignores case. bragMessage or secondBragMessage logs "brag",
                // shareMessage logs "share", and any other body logs nothing; each event records
                // the current activity's local class name.
                if (body.equalsIgnoreCase(appConfig.bragMessage) || body.equalsIgnoreCase(appConfig.secondBragMessage)) {
                    appConfig.logShareEvent("brag", appConfig.currentActivity.getLocalClassName());
                } else if (body.equalsIgnoreCase(appConfig.shareMessage)) {
                    appConfig.logShareEvent("share", appConfig.currentActivity.getLocalClassName());
                }
            } else {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + URLEncoder.encode(body, "UTF-8")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    C.getInstance().currentActivity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(C.getInstance().currentActivity, "Oops..Something Went Wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                intent.setData(Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + URLEncoder.encode(body, "UTF-8")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                C.getInstance().currentActivity.startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(C.getInstance().currentActivity, "Oops..Something Went Wrong!", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Sends the body as EXTRA_TEXT and the image as EXTRA_STREAM to WhatsApp only, with the same
     * later-type-wins behaviour as shareToTwitter. There is no web fallback: both the
     * not-installed branch and any exception, such as a failed startActivity, show the same
     * not-installed toast.
     */
    public static void shareToWhatsapp(Bitmap b, String body, Context context) {
        try {
            if (isPackageEnabled("com.whatsapp")) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_TEXT, body);
                intent.putExtra(Intent.EXTRA_STREAM, getBragImageUri(b, context));
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                C.getInstance().currentActivity.startActivity(intent);
            } else {
                Toast.makeText(C.getInstance().currentActivity, "WhatsApp Not Installed!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(C.getInstance().currentActivity, "WhatsApp Not Installed!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Relaunches the app's launcher activity in a cleared task and then ends the current process
     * with exit code 0, so the new activity starts in a fresh process with all static state reset.
     * With a trigger key, the started intent carries triggerRebirth set to "triggerRebirth" plus
     * the key, so key "42" gives "triggerRebirth42"; a null key adds no extra. If the package has
     * no launcher activity, requireNonNull throws NullPointerException before anything starts.
     */
    public static void restartApp(Context context, String triggerKey) {
        Intent mStartActivity = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (triggerKey != null) {
            Objects.requireNonNull(mStartActivity)
                    .putExtra(
                            "triggerRebirth",
                            "triggerRebirth" + triggerKey
                    );
        }


        Objects.requireNonNull(mStartActivity);
        // makeRestartActivityTask adds NEW_TASK and CLEAR_TASK to the launcher component, so the
        // existing activities of that task are removed instead of the launcher being stacked on
        // top of them.
        Intent rebirthIntent = Intent.makeRestartActivityTask(mStartActivity.getComponent());
        rebirthIntent.setPackage(context.getPackageName());
        if (triggerKey != null) {
            rebirthIntent.putExtra("triggerRebirth", "triggerRebirth" + triggerKey);
        }

        context.startActivity(rebirthIntent);

        // startActivity only hands the launch request to the system, so exiting right after it
        // still lets the new task come up, in a new process.
        Runtime.getRuntime().exit(0);
    }

    public static String getRewardedAdId() {
        if (prefs == null)
            return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        return prefs.getString("rewarded_ad_id", "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
    }

    public static String getRoom() {
        if (prefs == null)
            return "";
        return prefs.getString("_Room", "");
    }

    public static int getBackToScratchCardAds() {
        if (prefs == null)
            return 100;
        return prefs.getInt("Back_To_scratch_card_ads", 100);
    }

    public static long getSecondaryPurchaseNumber() {
        if (prefs == null)
            return 0;
        return prefs.getLong("Secondary_purchase_number", 0);
    }

    public static boolean isStaticTest() {
        if (prefs == null)
            return false;
        return prefs.getBoolean("static_Test", false);
    }

    /**
     * The default is a JSON object whose data array holds four platform entries, each with amount
     * 20000, collected false and a link, plus toLaunch true. The same text is returned whether
     * prefs is missing or the key is unset, so callers get parseable JSON until
     * setSocialMediaLinks or saveSocialLinks stores something else.
     */
    public static String getSocialMediaLinks() {
        if (prefs == null)
            return "{\n" +
                    "  \"data\": [\n" +
                    "    {\n" +
                    "      \"amount\": 20000,\n" +
                    "      \"collected\": false,\n" +
                    "      \"link\": \"https://www.youtube.com/c/samplestudio\",\n" +
                    "      \"platform\": \"Youtube\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"amount\": 20000,\n" +
                    "      \"collected\": false,\n" +
                    "      \"link\": \"https://www.instagram.com/playsamplestudio\",\n" +
                    "      \"platform\": \"Instagram\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"amount\": 20000,\n" +
                    "      \"collected\": false,\n" +
                    "      \"link\": \"https://twitter.com/SampleStudio\",\n" +
                    "      \"platform\": \"Twitter\"\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"amount\": 20000,\n" +
                    "      \"collected\": false,\n" +
                    "      \"link\": \"https://www.facebook.com/samplestudio\",\n" +
                    "      \"platform\": \"Facebook\"\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"toLaunch\": true\n" +
                    "}";
        return prefs.getString("social_media_links", "{\n" +
                "  \"data\": [\n" +
                "    {\n" +
                "      \"amount\": 20000,\n" +
                "      \"collected\": false,\n" +
                "      \"link\": \"https://www.youtube.com/c/samplestudio\",\n" +
                "      \"platform\": \"Youtube\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 20000,\n" +
                "      \"collected\": false,\n" +
                "      \"link\": \"https://www.instagram.com/playsamplestudio\",\n" +
                "      \"platform\": \"Instagram\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 20000,\n" +
                "      \"collected\": false,\n" +
                "      \"link\": \"https://twitter.com/SampleStudio\",\n" +
                "      \"platform\": \"Twitter\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"amount\": 20000,\n" +
                "      \"collected\": false,\n" +
                "      \"link\": \"https://www.facebook.com/samplestudio\",\n" +
                "      \"platform\": \"Facebook\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"toLaunch\": true\n" +
                "}");
    }

    /**
     * Shares only the image to Messenger, with the same URI grants as the other share methods.
     * Like shareToWhatsapp, it has no web fallback, and any failure shows the not-installed toast.
     */
    public static void shareToMessenger(Bitmap b, Context context) {
        try {
            if (isPackageEnabled("com.facebook.orca")) {
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.setPackage("com.facebook.orca");
                intent.putExtra(Intent.EXTRA_STREAM, getBragImageUri(b, context));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                C.getInstance().currentActivity.startActivity(intent);
            } else {
                Toast.makeText(C.getInstance().currentActivity, "Messenger Not Installed!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(C.getInstance().currentActivity, "Messenger Not Installed!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * -1 marks an unset id. Only setSessionId(long) writes session_id; setSessionId(String) goes
     * to session_key through saveSessionKey.
     */
    public static long getSessionId() {
        if (prefs == null)
            return -1;
        return prefs.getLong("session_id", -1);
    }

    /**
     * Defaults to "organic" when unset; getDataSource returns the same value.
     */
    public static String getUtmUserType() {
        if (prefs == null)
            return "organic";
        return prefs.getString("UTM_UserType", "organic");
    }

    public static void shareToInstagram(Bitmap b, Context context) {
        try {
            if (isPackageEnabled("com.instagram.android")) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, getBragImageUri(b, context));
                intent.setPackage("com.instagram.android");
                C.getInstance().currentActivity.startActivity(intent);
            } else {
                Toast.makeText(C.getInstance().currentActivity, "Instagram Not Installed!", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(C.getInstance().currentActivity, "Instagram Not Installed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getCampaign and getCampaignName return this same UTM_Campaign value.
     */
    public static String getUtmCampaign() {
        if (prefs == null)
            return "";
        return prefs.getString("UTM_Campaign", "");
    }

    public static String getUtmAdSet() {
        if (prefs == null)
            return "";
        return prefs.getString("UTM_ADset", "");
    }

    public static String getAppsFlyerId() {
        if (prefs == null) return "";
        return prefs.getString("AppsFlyer_id", "");
    }

    public static void setBackToLuckyDrawRewardAds(int i) {
        if (prefs == null) return;
        prefs.edit().putInt("Back_To_lucky_draw_Reward_ads", i).apply();
    }

    public static String getRegistrationId() {
        if (prefs == null) return "";
        return prefs.getString("registrationId", "");
    }

    /**
     * Defaults to true; setStrengthMeter relies on this default when it decides whether a change
     * event is due.
     */
    public static boolean isStrengthMeter() {
        if (prefs == null) return true;
        return prefs.getBoolean("_strenght_meter", true);
    }

    public static String getSubRoom() {
        if (prefs == null) return "";
        return prefs.getString("_Sub_Room", "");
    }

    public static String getUtmAd() {
        if (prefs == null) return "";
        return prefs.getString("UTM_AD", "");
    }

    public static boolean isSocialMediaBtn() {
        if (prefs == null) return true;
        return prefs.getBoolean("social_media_btn", true);
    }

    /**
     * getCampaignSource, getSource and getNetwork return this same UTM_Source value, which
     * setUtmSource writes.
     */
    public static String getUtmSource() {
        if (prefs == null) return "";
        return prefs.getString("UTM_Source", "");
    }

    public static String getDefaultBannerAdId() {
        return "YOUR_ADMOB_DEFAULT_BANNER_AD_UNIT_ID";
    }

    public static void setSessionId(long id) {
        if (prefs == null) return;
        prefs.edit().putLong("session_id", id).apply();
    }

    /**
     * Requests the Firebase Analytics app instance id asynchronously and stores it through
     * setUserPseudoId when the task succeeds; a failed task stores nothing. With no executor
     * given, the listener runs on the main thread, so when this is called from onCreate the
     * listener can fire only after onCreate returns, by which point prefs has been assigned.
     */
    public void fetchAppInstanceId() {
        try {
            FirebaseAnalytics.getInstance(this).getAppInstanceId().addOnCompleteListener(
                    new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task) {
                            if (task.isSuccessful()) {
                                // The raw OnCompleteListener leaves getResult untyped, so the
                                // result is cast to String here.
                                setUserPseudoId((String) task.getResult());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets gameState.activeActivity for each activity except the full-screen activities of the ad
     * SDKs in use: Google Mobile Ads, Vungle, Unity Ads, Audience Network, the IronSource
     * controller and AppLovin. While an ad is showing, it keeps pointing at the game screen
     * underneath. currentActivity, which the callers set, still follows the ad activities.
     */
    public void trackCurrentActivity(final Activity activity) {
        new StringBuilder().append("setactivity: ").append(activity.getClass().getSimpleName());
        if (!(activity instanceof AdActivity) && !(activity instanceof com.vungle.ads.internal.ui.VungleActivity) && !(activity instanceof AdUnitActivity) && !(activity instanceof AudienceNetworkActivity) && !(activity instanceof ControllerActivity) && !(activity instanceof AppLovinFullscreenActivity)) {
            appConfig.gameState.activeActivity = activity;
        }
    }

    /**
     * The order matters here. appConfig is assigned first because the ad callback, the activity
     * callbacks and the crash guard all read it. prefs is assigned before the process observer and
     * the activity callbacks are registered, so code running in activities sees the real store.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appConfig = C.getInstance();
        try {
            VideoSDK.initialize(getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
        }
        MobileAds.initialize(this, this::onAdsInitialized);
        instance = this;
        // With the crash guard on, uncaught exceptions on threads that have no handler of their
        // own go to CrashHandler. The same flag also enables the login redirect in
        // onActivityCreated and the delayed device-info send at the end of this method.
        if (C.crashGuardEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        }
        FacebookSdk.sdkInitialize(getApplicationContext());
        appSession = AppSession.getInstance();
        fetchAppInstanceId();
        try {
            // Opens an encrypted store in the myGamePreferences file, with a master key held in
            // the Android Keystore. Key names are encrypted with AES256-SIV, which is
            // deterministic, so lookups by name still work, and values are encrypted with
            // AES256-GCM. On later starts, MasterKeys.getOrCreate reuses the existing key alias.
            prefs = EncryptedSharedPreferences.create(
                    "myGamePreferences",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    getApplicationContext(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            new StringBuilder().append("onCreate:preferences ").append(e.getMessage());
            e.printStackTrace();
            // If the keystore or the encrypted file can't be opened, the same file is opened as
            // plain preferences. Entries that the encrypted store wrote keep their encrypted key
            // names there, so plain lookups miss them and each getter returns its default until
            // the value is written again in plain form.
            prefs = getSharedPreferences("myGamePreferences", MODE_PRIVATE);
        }

        // Observing the process lifecycle makes onStart below fire when the app as a whole comes
        // to the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        // The display metrics follow the current orientation. After the swap below, a portrait
        // 1080 x 2400 reading ends up as screenWidth 2400 and screenHeight 1080, the same as in
        // landscape.
        appConfig.screenHeight = heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        appConfig.screenWidth = widthPixels;
        // Store the longer side as width
        if (widthPixels < heightPixels) {
            appConfig.screenWidth = heightPixels;
            appConfig.screenHeight = widthPixels;
        }

        try {
            // These callbacks keep appConfig.currentActivity on the latest created, resumed or
            // paused activity; the share, network-check and file helpers in this class all reach
            // the UI through that field.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
                    new StringBuilder().append("Created: ").append(activity.getLocalClassName());
                    new StringBuilder().append("ACTIVITY_MANAGER : onActivityCreated : ").append(activity.getLocalClassName());
                    // currentActivity is set before the guard check, so the finish call below acts
                    // on this newly created activity.
                    getAppConfig().currentActivity = activity;
                    trackCurrentActivity(activity);
                    // With the crash guard on and no login data in gameState, any activity other
                    // than Login, Maintenance or FacebookActivity is treated as an abrupt start. A
                    // fresh Login task is launched with abrupt_start set to "2", this activity is
                    // finished and the process is killed, so Login comes up in a new process.
                    // Login has to be excluded, or it would keep redirecting to itself.
                    if (!(activity instanceof Login) && !(activity instanceof Maintenance) && !(activity instanceof FacebookActivity) && C.crashGuardEnabled && getAppConfig().gameState.loginData == null) {
                        Intent intent = new Intent(activity, Login.class);
                        intent.putExtra("abrupt_start", "2");
                        // NEW_TASK together with CLEAR_TASK removes every activity of the task
                        // before Login starts, so pressing back can't return to the half-started
                        // screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        if (getAppConfig().currentActivity != null) {
                            getAppConfig().currentActivity.finish();
                        }
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(final Activity activity) {
                    try {
                        // IronSource has to be told when each activity resumes and pauses; doing
                        // it in these callbacks covers every activity without code in each screen.
                        IronSource.onResume(activity);
                        new StringBuilder().append("ACTIVITY_MANAGER : onActivityResumed : ").append(activity.getLocalClassName());
                        new StringBuilder().append("Resumed: ").append(activity.getLocalClassName());
                        getAppConfig().currentActivity = activity;
                        trackCurrentActivity(activity);
                        // Until activityReady turns true, each resume schedules a check 2000 ms
                        // later. new Handler() binds to the calling thread's looper, which for
                        // lifecycle callbacks is the main thread, and several quick resumes each
                        // schedule a check of their own.
                        if (!getAppConfig().activityReady) {
                            new Handler().postDelayed(() -> postCheckLoginRedirect(activity), 2000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The handler already fires on the main thread, so runOnUiThread runs the check
                // right away rather than queueing it.
                private static void postCheckLoginRedirect(Activity activity) {
                    activity.runOnUiThread(() -> checkLoginRedirect(activity));
                }

                // Sets activityReady only when appConfig.isActivityReady(activity) is true and the
                // activity is not Login; once the flag is true, onActivityResumed stops scheduling
                // checks.
                private static void checkLoginRedirect(Activity activity) {
                    if (getAppConfig().isActivityReady(activity)) {
                        if (!(activity instanceof Login)) {
                            getAppConfig().activityReady = true;

                        }
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    IronSource.onPause(activity);
                    // Pausing also updates currentActivity, so between a pause and the next resume
                    // the field names the activity that just left the foreground.
                    getAppConfig().currentActivity = activity;
                    new StringBuilder().append("Paused: ").append(activity.getLocalClassName());
                    new StringBuilder().append("ACTIVITY_MANAGER : onActivityPaused : ").append(activity.getLocalClassName());
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    new StringBuilder().append("ACTIVITY_MANAGER : onActivityStopped : ").append(activity.getLocalClassName());
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    new StringBuilder().append("Destroyed: ").append(activity.getLocalClassName());
                    new StringBuilder().append("ACTIVITY_MANAGER : onActivityDestroyed : ").append(activity.getLocalClassName());
                }

            });
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        if (C.crashGuardEnabled) {
            new DelayTimer(3700L).setOnFinishListener(event -> onDelayFinished(event)).start();
        }

    }

    /**
     * Called through ProcessLifecycleOwner each time the app's first activity starts after all of
     * them were stopped; here it only writes a debug log under the AppOpenManager tag.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
        AppLog.debug("AppOpenManager", "onStart: CHECK SHOW ADS :");
    }

    /**
     * Returns null before onCreate has run; counters returns this same instance.
     */
    public static PreferenceManager getInstance() {
        return instance;
    }

    /**
     * User_Name is written by setUserName, saveUserName and saveDisplayName alike, and read by
     * getUsername, getSavedName and getCurrentUsername. saved_username is a separate key with its
     * own getter and setter.
     */
    public static String getUserName() {
        if (prefs == null) return "";
        return prefs.getString("User_Name", "");
    }

    public static void setUserName(String value) {
        if (prefs == null) return;
        prefs.edit().putString("User_Name", value).apply();
    }

    public static void saveUserName(String value) {
        if (prefs == null) return;
        prefs.edit().putString("User_Name", value).apply();
    }

    public static String getUsername() {
        return getUserName();
    }

    public static String getSavedName() {
        return getUserName();
    }

    public static String getCurrentUsername() {
        return getUserName();
    }

    public static void saveDisplayName(String value) {
        if (prefs == null) return;
        prefs.edit().putString("User_Name", value).apply();
    }

    public static String getSavedUsername() {
        if (prefs == null) return "";
        return prefs.getString("saved_username", "");
    }

    public static void setSavedUsername(String value) {
        if (prefs == null) return;
        prefs.edit().putString("saved_username", value).apply();
    }

    /**
     * This getter and the six after it, through getUserIdentity, return getStoredUserId unchanged.
     */
    public static String getId() {
        return getStoredUserId();
    }

    public static String getUid() {
        return getStoredUserId();
    }

    public static String getGuestId() {
        return getStoredUserId();
    }

    public static String getStoredId() {
        return getStoredUserId();
    }

    public static String getSavedUserId() {
        return getStoredUserId();
    }

    public static String getUserIdValue() {
        return getStoredUserId();
    }

    public static String getUserIdentity() {
        return getStoredUserId();
    }

    public static void saveUserId(String value) {
        setUserId(value);
    }

    /**
     * last_user_id is a key of its own, separate from KEY_USER_ID; only saveLastUserId writes it
     * in this class.
     */
    public static String getLastUserId() {
        if (prefs == null) return "";
        return prefs.getString("last_user_id", "");
    }

    public static void saveLastUserId(String value) {
        if (prefs == null) return;
        prefs.edit().putString("last_user_id", value).apply();
    }

    /**
     * getUniqueId and getStoredDeviceId both return the AndroidId value that setAndroidId and
     * setDeviceId write.
     */
    public static String getUniqueId() {
        return getAndroidId();
    }

    // Named apart from Context.getDeviceId(), which a static method may not hide
    public static String getStoredDeviceId() {
        return getAndroidId();
    }

    public static void setDeviceId(String value) {
        if (prefs == null) return;
        prefs.edit().putString("AndroidId", value).apply();
    }

    public static String getToken() {
        return getAuthToken();
    }

    public static void setToken(String value) {
        setAuthToken(value);
    }

    public static void saveToken(String value) {
        setAuthToken(value);
    }

    public static String getStoredToken() {
        return getAuthToken();
    }

    public static String getAccessToken() {
        return getAuthToken();
    }

    public static void saveAccessToken(String value) {
        setAuthToken(value);
    }

    public static String getLoginToken() {
        return getAuthToken();
    }

    /**
     * Returns the stored Facebook token, not the auth token; getSocialId likewise returns the
     * stored Facebook id.
     */
    public static String getUserToken() {
        return getFbToken();
    }

    public static String getSocialId() {
        return getFbId();
    }

    /**
     * Unlike most getters here, it returns null rather than "" when unset, so callers must check
     * for null. clearSession stores null, which SharedPreferences treats as removing the key, so
     * this returns null again afterwards.
     */
    public static String getSessionToken() {
        if (prefs == null) return null;
        return prefs.getString("session_token", null);
    }

    public static void setSessionToken(String value) {
        if (prefs == null) return;
        prefs.edit().putString("session_token", value).apply();
    }

    public static void initSession(Context context, String token) {
        setSessionToken(token);
    }

    /**
     * session_key is written by saveSessionKey and by setSessionId(String).
     */
    public static String getSessionKey() {
        if (prefs == null) return "";
        return prefs.getString("session_key", "");
    }

    public static void saveSessionKey(String value) {
        if (prefs == null) return;
        prefs.edit().putString("session_key", value).apply();
    }

    public static void saveEmail(String value) {
        setUserEmail(value);
    }

    public static void saveGuestName(String name) {
        setGuestName(name);
    }

    public static String getAccountName() {
        if (prefs == null) return "";
        return prefs.getString("account_name", "");
    }

    public static void saveAccountName(String value) {
        if (prefs == null) return;
        prefs.edit().putString("account_name", value).apply();
    }

    public static String getAccountEmail() {
        if (prefs == null) return "";
        return prefs.getString("account_email", "");
    }

    public static void setAccountEmail(String value) {
        if (prefs == null) return;
        prefs.edit().putString("account_email", value).apply();
    }

    /**
     * getUserData, getUserProfile and getProfile all return the cached object from getUserInfo, so
     * they share its lazy load and its need for prefs to exist.
     */
    public static UserInfo getUserData() {
        return getUserInfo();
    }

    public static UserInfo getUserProfile() {
        return getUserInfo();
    }

    public static UserInfo getProfile() {
        return getUserInfo();
    }

    public static String getLoginType() {
        return getUserLoginType();
    }

    /**
     * True as soon as any non-empty user id is stored, for example after setUserId("u1"). It is
     * false when the id is unset or before onCreate, because getStoredUserId then gives "", and it
     * doesn't look at the auth token.
     */
    public static boolean isLoggedIn() {
        return getStoredUserId().length() > 0;
    }

    /**
     * getFacebookId, getFbUserId and their setters all use the FB_Id key of getFbId and setFbId;
     * getFacebookToken and setFacebookToken use FB_Token.
     */
    public static String getFacebookId() {
        return getFbId();
    }

    public static void setFacebookId(String value) {
        setFbId(value);
    }

    public static String getFbUserId() {
        return getFbId();
    }

    public static void setFbUserId(String value) {
        setFbId(value);
    }

    public static String getFacebookToken() {
        return getFbToken();
    }

    public static void setFacebookToken(String value) {
        setFbToken(value);
    }

    public static String getFbName() {
        if (prefs == null) return "";
        return prefs.getString("FB_Name", "");
    }

    public static void setFbName(String value) {
        if (prefs == null) return;
        prefs.edit().putString("FB_Name", value).apply();
    }

    public static String getFacebookName() {
        return getFbName();
    }

    public static void setFacebookName(String value) {
        setFbName(value);
    }

    public static String getFbEmail() {
        if (prefs == null) return "";
        return prefs.getString("FB_Email", "");
    }

    public static void setFbEmail(String value) {
        if (prefs == null) return;
        prefs.edit().putString("FB_Email", value).apply();
    }

    public static String getFacebookEmail() {
        return getFbEmail();
    }

    public static void setFacebookEmail(String value) {
        setFbEmail(value);
    }

    public static boolean isFbPending() {
        if (prefs == null) return false;
        return prefs.getBoolean("FB_Pending", false);
    }

    public static void setFbPending(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("FB_Pending", value).apply();
    }

    /**
     * Defaults to true, so with no stored flag the install counts as a guest login until
     * setGuestLogin(false) is stored.
     */
    public static boolean isGuestLogin() {
        if (prefs == null) return true;
        return prefs.getBoolean("guest_login", true);
    }

    public static void setGuestLogin(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("guest_login", value).apply();
    }

    /**
     * avatar_url is written by both setAvatarUrl and setPictureUrl; getAvatarId reads a separate
     * avatar_id key.
     */
    public static String getAvatarUrl() {
        if (prefs == null) return "";
        return prefs.getString("avatar_url", "");
    }

    public static void setAvatarUrl(String value) {
        if (prefs == null) return;
        prefs.edit().putString("avatar_url", value).apply();
    }

    public static void setPictureUrl(String value) {
        if (prefs == null) return;
        prefs.edit().putString("avatar_url", value).apply();
    }

    public static String getAvatarId() {
        if (prefs == null) return "";
        return prefs.getString("avatar_id", "");
    }

    /**
     * profile_image is written by both saveProfileImage and setProfileImage, and the instance
     * method getProfilePicture returns the same value.
     */
    public static String getProfileImage() {
        if (prefs == null) return "";
        return prefs.getString("profile_image", "");
    }

    public static void saveProfileImage(String value) {
        if (prefs == null) return;
        prefs.edit().putString("profile_image", value).apply();
    }

    public String getProfilePicture() {
        return getProfileImage();
    }

    public static boolean isMuted() {
        return isMute();
    }

    public static void setMuted(boolean b) {
        setMute(b);
    }

    public static boolean isVibrationEnabled() {
        return isVibrate();
    }

    public static boolean isVibrateEnabled() {
        return isVibrate();
    }

    public static void setVibrationEnabled(boolean b) {
        setVibrate(b);
    }

    public static boolean isNotificationsEnabled() {
        return isNotification();
    }

    public static boolean isNotificationEnabled() {
        return isNotification();
    }

    public static void setNotificationsEnabled(boolean b) {
        setNotification(b);
    }

    public static String getLanguageCode() {
        return getLanguage();
    }

    public static String getSettings() {
        return getLanguage();
    }

    /** The image cache that profile photo URLs go through; none is kept, so this gives null. */
    public interface ImageCache { void cacheImageUrl(String url); }

    public static ImageCache getImageCache() {
        return null;
    }

    /** A bonus still to be collected, with its chip and coin rewards; none is stored, so this gives null. */
    public interface PendingBonus {
        interface Rewards { long getChips(); long getCoins(); }
        Rewards getRewards();
    }

    public static PendingBonus getPendingBonus() {
        return null;
    }

    public static void saveLanguage(String language) {
        setLanguage(language);
    }

    public static void setLanguageCode(String language) {
        setLanguage(language);
    }

    public static boolean isLanguageSet() {
        return isLanguageSelected();
    }

    /**
     * Reads the Accsepted flag through isAccepted, and setTermsAccepted writes it, so disclosure
     * acceptance and terms acceptance are one stored value.
     */
    public static boolean isDisclosureAccepted() {
        return isAccepted();
    }

    public static void setTermsAccepted(boolean b) {
        setAccepted(b);
    }

    public static int getPermissionAsk() {
        return getAudioPermission();
    }

    public static void setPermissionAsk(int i) {
        setAudioPermission(i);
    }

    public static boolean isAcFeedbackEnabled() {
        if (prefs == null) return true;
        return prefs.getBoolean("ac_feedback", true);
    }

    /**
     * Reads audio_call_dialog, which setShowDialog writes; it defaults to true.
     */
    public static boolean isAudioCallDialogEnabled() {
        if (prefs == null) return true;
        return prefs.getBoolean("audio_call_dialog", true);
    }

    public static void setShowDialog(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("audio_call_dialog", value).apply();
    }

    public static boolean isFlagOn() {
        if (prefs == null) return false;
        return prefs.getBoolean("flag_on", false);
    }

    public static void setFlagOn(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("flag_on", value).apply();
    }

    public static boolean isBalanceVisible() {
        if (prefs == null) return true;
        return prefs.getBoolean("balance_visible", true);
    }

    public static boolean isFriendsPermissionEnabled() {
        if (prefs == null) return false;
        return prefs.getBoolean("friends_permission", false);
    }

    /**
     * Returns the sound_mode int that setSoundMode writes, or 0 when unset.
     */
    public static int getDefaultSoundMode() {
        if (prefs == null) return 0;
        return prefs.getInt("sound_mode", 0);
    }

    public static void setSoundMode(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("sound_mode", value).apply();
    }

    public static Bitmap captureBitmap(View view) {
        return captureView(view);
    }

    /**
     * This one-argument overload writes the file through saveBragImage; the overload that also
     * takes a body and a Context calls shareToTwitter.
     */
    public static File saveBitmapToFile(Bitmap b) {
        return saveBragImage(b);
    }

    /**
     * Same result as formatCompact, so 150000 gives "1.5 L" and 999 gives "999".
     */
    public static String formatAmount(long i) {
        return formatCompact(i);
    }

    public static void saveBitmap(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void saveScreenshot(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void shareOnFacebook(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void saveFacebookImage(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void saveFacebookPhoto(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void saveClassicDeck(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void saveFirstOfferImage(Bitmap b, String body, Context context) {
        shareToFacebook(b, body, context);
    }

    public static void shareBitmap(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void shareScreenshot(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void shareOnMessenger(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void saveMessengerImage(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void saveMessengerPhoto(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void saveBlackDeck(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void saveSecondOfferImage(Bitmap b, Context context) {
        shareToMessenger(b, context);
    }

    public static void shareBitmapToApp(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void printScreenshot(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void shareOnInstagram(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void saveInstagramImage(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void saveInstagramPhoto(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void saveRoyalDeck(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void saveThirdOfferImage(Bitmap b, Context context) {
        shareToInstagram(b, context);
    }

    public static void saveBitmapToFile(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void applyBetLayer(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void shareOnTwitter(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void saveTwitterImage(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void saveTwitterPhoto(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void saveRedDeck(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void saveFourthOfferImage(Bitmap b, String body, Context context) {
        shareToTwitter(b, body, context);
    }

    public static void saveBitmapToGallery(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void fadeBetLayer(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void shareOnWhatsapp(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void shareOnWhatsApp(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void saveWhatsappImage(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void saveWhatsappPhoto(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void saveGreenDeck(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    public static void saveFifthOfferImage(Bitmap b, String body, Context context) {
        shareToWhatsapp(b, body, context);
    }

    /**
     * This setter and the ten after it, through setTableMode, all store their argument under _Room
     * through setRoom, so each call replaces whatever any of the others wrote.
     */
    public static void setGameType(String room) {
        setRoom(room);
    }

    public static void setPlayMode(String room) {
        setRoom(room);
    }

    public static void setSourceKey(String room) {
        setRoom(room);
    }

    public static void setOpenSource(String room) {
        setRoom(room);
    }

    public static void setPlaySource(String room) {
        setRoom(room);
    }

    public static void setJoinSource(String room) {
        setRoom(room);
    }

    public static void setFirstPlayValue(String room) {
        setRoom(room);
    }

    public static void setTableCategory(String room) {
        setRoom(room);
    }

    public static void setJoinType(String room) {
        setRoom(room);
    }

    public static void saveScreen(String room) {
        setRoom(room);
    }

    public static void setTableMode(String room) {
        setRoom(room);
    }

    /**
     * This setter and the eleven after it, through saveRoom, all store their argument under
     * _Sub_Room through setSubRoom, so each call overwrites the others.
     */
    public static void setGameMode(String room) {
        setSubRoom(room);
    }

    public static void setGameVariant(String room) {
        setSubRoom(room);
    }

    public static void setTableType(String room) {
        setSubRoom(room);
    }

    public static void setSourceValue(String room) {
        setSubRoom(room);
    }

    public static void setOpenTableType(String room) {
        setSubRoom(room);
    }

    public static void setPlayType(String room) {
        setSubRoom(room);
    }

    public static void setTableName(String room) {
        setSubRoom(room);
    }

    public static void setPlayVariant(String room) {
        setSubRoom(room);
    }

    public static void setFirstPlayMode(String room) {
        setSubRoom(room);
    }

    public static void setTableVariant(String room) {
        setSubRoom(room);
    }

    public static void setJoinDetail(String room) {
        setSubRoom(room);
    }

    public static void saveRoom(String room) {
        setSubRoom(room);
    }

    public static String getGameType() {
        return getRoom();
    }

    public static String getAppId() {
        return getRoom();
    }

    public static String getVersionName() {
        return getRoom();
    }

    public static String getLabelPrefix() {
        return getRoom();
    }

    public static String getProfileName() {
        return getRoom();
    }

    public static String getRoomName() {
        return getRoom();
    }

    public static String getScreenName() {
        return getRoom();
    }

    public static String getPlayerId() {
        return getRoom();
    }

    public static String getGameVariant() {
        return getSubRoom();
    }

    public static String getTableName() {
        return getSubRoom();
    }

    public static String getTableType() {
        return getSubRoom();
    }

    public static String getVersion() {
        return getSubRoom();
    }

    public static String getVersionCode() {
        return getSubRoom();
    }

    public static String getBuildNumber() {
        return getSubRoom();
    }

    public static String getLabelSuffix() {
        return getSubRoom();
    }

    public static String getProfileCode() {
        return getSubRoom();
    }

    public static String getRoomMode() {
        return getSubRoom();
    }

    public static String getSubScreenName() {
        return getSubRoom();
    }

    public static String getDeviceModel() {
        return getSubRoom();
    }

    public static String getPlayerName() {
        return getSubRoom();
    }

    public static String getCampaign() {
        return getUtmCampaign();
    }

    public static String getCampaignName() {
        return getUtmCampaign();
    }

    public static String getAdset() {
        return getUtmAdSet();
    }

    public static String getAd() {
        return getUtmAd();
    }

    public static String getCampaignSource() {
        return getUtmSource();
    }

    public static String getSource() {
        return getUtmSource();
    }

    public static String getNetwork() {
        return getUtmSource();
    }

    public static String getDataSource() {
        return getUtmUserType();
    }

    public static String getReferrer() {
        return getInstallReferrer();
    }

    public static String getMedium() {
        if (prefs == null) return "";
        return prefs.getString("UTM_Medium", "");
    }

    public static String getCampaignMedium() {
        return getMedium();
    }

    public static String getContent() {
        if (prefs == null) return "";
        return prefs.getString("UTM_Content", "");
    }

    public static String getCampaignContent() {
        return getContent();
    }

    public static String getCampaignTerm() {
        if (prefs == null) return "";
        return prefs.getString("UTM_Term", "");
    }

    public static String getCampaignId() {
        if (prefs == null) return "";
        return prefs.getString("UTM_CampaignId", "");
    }

    public static String getSdkVersion() {
        if (prefs == null) return "";
        return prefs.getString("sdk_version", "");
    }

    public static String getAdvertisingId() {
        if (prefs == null) return "";
        return prefs.getString("advertising_id", "");
    }

    public static void setAppsFlyerVersion(String value) {
        if (prefs == null) return;
        prefs.edit().putString("AppsFlyer_version", value).apply();
    }

    public static void setAppsFlyerPending(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("AppsFlyer_pending", value).apply();
    }

    /**
     * getScratchCardProb, getLobbyExitProb, getRedBlackGameAdsProb, getLobbyBonusCollectProb,
     * getLobbyBonusProb and getExitAdProb each return an existing ads-probability getter, with its
     * key and its default of 100.
     */
    public static int getScratchCardProb() {
        return getBackToScratchCardAds();
    }

    public static int getLobbyExitProb() {
        return getBackToLobbyAdsProb();
    }

    public static int getRedBlackGameAdsProb() {
        return getBackToRedAndBlackAds();
    }

    public static int getLobbyBonusCollectProb() {
        return getLobbyBonusCollectAdsProbList();
    }

    public static int getLobbyBonusProb() {
        return getAppOpenAdsOnDailyBonus();
    }

    public static int getExitAdProb() {
        return getExitNativeAdsProbability();
    }

    /**
     * Reads App_Open_Ads_Prob, the key that setAppOpenAdsProb writes.
     */
    public static int getPauseAdProb() {
        if (prefs == null) return 100;
        return prefs.getInt("App_Open_Ads_Prob", 100);
    }

    public static int getGameEndAdProb() {
        if (prefs == null) return 100;
        return prefs.getInt("game_end_ads_prob", 100);
    }

    public static int getResultAdProb() {
        if (prefs == null) return 100;
        return prefs.getInt("result_ads_prob", 100);
    }

    /**
     * Writes the key that getBackToLuckyDrawAds reads; setBackToLuckyDrawRewardAds writes a
     * separate Back_To_lucky_draw_Reward_ads key.
     */
    public static void setBackToLuckyDrawAds(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("Back_To_lucky_draw_ads", value).apply();
    }

    public static int getMoreGamesAutoShow() {
        return getMoreGameAutoShow();
    }

    /**
     * Defaults to true until saveShowAds(false) is stored.
     */
    public static boolean isShowAds() {
        if (prefs == null) return true;
        return prefs.getBoolean("show_ads", true);
    }

    public static void saveShowAds(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("show_ads", value).apply();
    }

    /**
     * These three getters return the AppLovin ids, not the AdMob ids that getInterstitialAdId,
     * getRewardedAdId and getNativeAdId return.
     */
    public static String getInterstitialAdUnitId() {
        return getApplovinInterstitialAdId();
    }

    public static String getRewardedAdUnitId() {
        return getApplovinRewardedAdId();
    }

    public static String getNativeAdUnitId() {
        return getApplovinNativeAdId();
    }

    /**
     * The interstitial and native backup getters return fixed constants; getRewardedBackupAdId
     * reads its own rewarded_backup_ad_id key.
     */
    public static String getInterstitialBackupAdId() {
        return getDefaultInterstitialAdId();
    }

    public static String getNativeBackupAdId() {
        return getDefaultNativeAdId();
    }

    public static String getRewardedBackupAdId() {
        if (prefs == null) return "YOUR_ADMOB_REWARDED_AD_UNIT_ID";
        return prefs.getString("rewarded_backup_ad_id", "YOUR_ADMOB_REWARDED_AD_UNIT_ID");
    }

    public static String getPushData() {
        return getPushNotificationData();
    }

    public static void setPushData(String value) {
        setPushNotificationData(value);
    }

    public static String getFcmToken() {
        return getRegistrationId();
    }

    public static String getPushToken() {
        return getRegistrationId();
    }

    public static void saveDeviceToken(String value) {
        setRegistrationId(value);
    }

    /**
     * notification_data is a different key from push_notification_data, which getPushData and
     * setPushData use.
     */
    public static String getNotificationData() {
        if (prefs == null) return "";
        return prefs.getString("notification_data", "");
    }

    public static void setNotificationData(String value) {
        if (prefs == null) return;
        prefs.edit().putString("notification_data", value).apply();
    }

    public static String getPendingNotification() {
        if (prefs == null) return "";
        return prefs.getString("pending_notification", "");
    }

    public static void setPendingNotification(String value) {
        if (prefs == null) return;
        prefs.edit().putString("pending_notification", value).apply();
    }

    /**
     * saveSocialLinks writes the text that getSocialLinksJson and getSocialMediaLinks read;
     * setSocialPending writes the social_media_btn flag that isSocialMediaBtn reads with a default
     * of true.
     */
    public static String getSocialLinksJson() {
        return getSocialMediaLinks();
    }

    public static void saveSocialLinks(String links) {
        setSocialMediaLinks(links);
    }

    public static void setSocialPending(boolean b) {
        setSocialMediaBtn(b);
    }

    public static boolean isSocialRewardAvailable() {
        if (prefs == null) return false;
        return prefs.getBoolean("social_reward_available", false);
    }

    public static void setSocialRewardAvailable(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("social_reward_available", value).apply();
    }

    /**
     * referral_link is written by both setReferralLink and saveReferralLink, and getShareLink and
     * setShareLink use the same key.
     */
    public static String getReferralLink() {
        if (prefs == null) return "";
        return prefs.getString("referral_link", "");
    }

    public static void setReferralLink(String value) {
        if (prefs == null) return;
        prefs.edit().putString("referral_link", value).apply();
    }

    public static void saveReferralLink(String value) {
        if (prefs == null) return;
        prefs.edit().putString("referral_link", value).apply();
    }

    public static String getShareLink() {
        return getReferralLink();
    }

    public static void setShareLink(String value) {
        setReferralLink(value);
    }

    public static String getReferralCode() {
        if (prefs == null) return "";
        return prefs.getString("referral_code", "");
    }

    public static void saveReferralCode(String value) {
        if (prefs == null) return;
        prefs.edit().putString("referral_code", value).apply();
    }

    /**
     * getSkippedVersion and getLastVersion default to the installed version, like
     * getLastDiscardedVersion, and setSkippedVersion writes the same LastDiscardedVersion key.
     */
    public static String getSkippedVersion(Activity activity) {
        return getLastDiscardedVersion(activity);
    }

    public static String getLastVersion(Activity activity) {
        return getLastDiscardedVersion(activity);
    }

    public static void setSkippedVersion(String version) {
        setLastDiscardedVersion(version);
    }

    public static boolean isUpdateAvailable() {
        if (prefs == null) return false;
        return prefs.getBoolean("update_available", false);
    }

    public static void setUpdateAvailable(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("update_available", value).apply();
    }

    public static boolean isUpdatePromptEnabled() {
        if (prefs == null) return false;
        return prefs.getBoolean("update_prompt", false);
    }

    public static void setUpdatePromptShown(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("update_prompt_shown", value).apply();
    }

    public static void setUpdateShown(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("update_shown", value).apply();
    }

    public static String getDeviceVersion() {
        if (prefs == null) return "";
        return prefs.getString("device_version", "");
    }

    public static void setDeviceVersion(String value) {
        if (prefs == null) return;
        prefs.edit().putString("device_version", value).apply();
    }

    public static boolean isDeviceVersionUpdated() {
        if (prefs == null) return false;
        return prefs.getBoolean("device_version_updated", false);
    }

    public static void setVersionChanged(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("version_changed", value).apply();
    }

    public static void setNeedsRefresh(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("needs_refresh", value).apply();
    }

    public static String getSavedBuildId() {
        if (prefs == null) return "";
        return prefs.getString("build_id", "");
    }

    public static int getLastSeenVersion() {
        if (prefs == null) return 0;
        return prefs.getInt("last_seen_version", 0);
    }

    public static void setLastSeenVersion(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("last_seen_version", value).apply();
    }

    public static int getConfigFetchCount() {
        if (prefs == null) return 0;
        return prefs.getInt("config_fetch_count", 0);
    }

    public static void setConfigFetchCount(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("config_fetch_count", value).apply();
    }

    /**
     * Returns the last_check_time value that saveLoginTime writes, or 0 when unset.
     */
    public static long getLastCheckTime() {
        if (prefs == null) return 0;
        return prefs.getLong("last_check_time", 0);
    }

    public static void saveLoginTime(long value) {
        if (prefs == null) return;
        prefs.edit().putLong("last_check_time", value).apply();
    }

    public static boolean hasDailyCheck() {
        if (prefs == null) return false;
        return prefs.getBoolean("daily_check", false);
    }

    /**
     * launch_count holds a long and launch_counter a separate int; each has its own getter and
     * setter, and neither updates the other.
     */
    public static long getLaunchCount() {
        if (prefs == null) return 0;
        return prefs.getLong("launch_count", 0);
    }

    public static void setLaunchCount(long value) {
        if (prefs == null) return;
        prefs.edit().putLong("launch_count", value).apply();
    }

    public static int getLaunchCounter() {
        if (prefs == null) return 0;
        return prefs.getInt("launch_counter", 0);
    }

    public static void setLaunchCounter(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("launch_counter", value).apply();
    }

    public static int getLoginCount() {
        if (prefs == null) return 0;
        return prefs.getInt("login_count", 0);
    }

    public static void setLoginCount(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("login_count", value).apply();
    }

    public static void setTimestamp(long value) {
        if (prefs == null) return;
        prefs.edit().putLong("timestamp", value).apply();
    }

    public static String getCurrentGame() {
        if (prefs == null) return "";
        return prefs.getString("current_game", "");
    }

    public static void setCurrentGame(String value) {
        if (prefs == null) return;
        prefs.edit().putString("current_game", value).apply();
    }

    public static String getCuvnValue() {
        if (prefs == null) return "";
        return prefs.getString("cuvn_value", "");
    }

    public static String getSessionLabel() {
        if (prefs == null) return "";
        return prefs.getString("session_label", "");
    }

    public static void setStartupState(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("startup_state", value).apply();
    }

    public static boolean isAgeGatePassed() {
        if (prefs == null) return false;
        return prefs.getBoolean("age_gate_passed", false);
    }

    public static void setAgeGatePassed(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("age_gate_passed", value).apply();
    }

    public static boolean isAgeVerified() {
        return isBirthDateVerified();
    }

    public static void setAgeVerified(boolean b) {
        setBirthDateVerified(b);
    }

    public static boolean isAutoLoginEnabled() {
        if (prefs == null) return true;
        return prefs.getBoolean("auto_login_enabled", true);
    }

    public static boolean isAutoLogin() {
        if (prefs == null) return false;
        return prefs.getBoolean("auto_login", false);
    }

    public static boolean isLegacyServer() {
        if (prefs == null) return false;
        return prefs.getBoolean("legacy_server", false);
    }

    public static boolean hasSeenLoginOptions() {
        if (prefs == null) return false;
        return prefs.getBoolean("login_options_seen", false);
    }

    public static boolean isSessionActive() {
        if (prefs == null) return false;
        return prefs.getBoolean("session_active", false);
    }

    public static String getStoredList() {
        if (prefs == null) return "";
        return prefs.getString("stored_list", "");
    }

    public static void setDeleteRequested(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("delete_requested", value).apply();
    }

    public static void setLoggedOut(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("logged_out", value).apply();
    }

    /**
     * This preference is separate from the appConfig.gameState.loginData that the crash guard
     * checks; writing one here doesn't set the other.
     */
    public static void setLoginData(String value) {
        if (prefs == null) return;
        prefs.edit().putString("login_data", value).apply();
    }

    public static void setLoginName(String value) {
        if (prefs == null) return;
        prefs.edit().putString("login_name", value).apply();
    }

    public static void setLoginPassword(String value) {
        if (prefs == null) return;
        prefs.edit().putString("login_password", value).apply();
    }

    public static void setLoginPending(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("login_pending", value).apply();
    }

    public static void setLoginState(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("login_state", value).apply();
    }

    public static void setSessionHint(String value) {
        if (prefs == null) return;
        prefs.edit().putString("session_hint", value).apply();
    }

    public static void setSessionHint2(String value) {
        if (prefs == null) return;
        prefs.edit().putString("session_hint2", value).apply();
    }

    public static void setLastSessionId(String value) {
        if (prefs == null) return;
        prefs.edit().putString("last_session_id", value).apply();
    }

    public static void saveSessionCount(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("session_count", value).apply();
    }

    /**
     * Checks only the device's connection through isNetworkAvailable; no request is made to any
     * server.
     */
    public static boolean isServerAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isServerOnline() {
        return isNetworkAvailable();
    }

    public static boolean isServiceAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isServerActive() {
        return isNetworkAvailable();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isReady() {
        return isNetworkAvailable();
    }

    public static boolean isAppActive() {
        return isNetworkAvailable();
    }

    public static boolean isAppAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isAppEnabled() {
        return isNetworkAvailable();
    }

    public static boolean isSessionValid() {
        return isNetworkAvailable();
    }

    public static boolean isMaintenanceActive() {
        return isNetworkAvailable();
    }

    public static boolean isSetupComplete() {
        return isNetworkAvailable();
    }

    public static boolean isProfileSynced() {
        return isNetworkAvailable();
    }

    public static boolean isFirstRun() {
        return isNetworkAvailable();
    }

    /**
     * coins, level, score and region are stored as strings; setLevel(int) converts with
     * String.valueOf before storing under level.
     */
    public static void setCoins(String value) {
        if (prefs == null) return;
        prefs.edit().putString("coins", value).apply();
    }

    public static void setLevel(String value) {
        if (prefs == null) return;
        prefs.edit().putString("level", value).apply();
    }

    public static void setScore(String value) {
        if (prefs == null) return;
        prefs.edit().putString("score", value).apply();
    }

    public static void setRegion(String value) {
        if (prefs == null) return;
        prefs.edit().putString("region", value).apply();
    }

    public static String getBufferedEvents() {
        if (prefs == null) return "";
        return prefs.getString("buffered_events", "");
    }

    public static void setBufferedEvents(String value) {
        if (prefs == null) return;
        prefs.edit().putString("buffered_events", value).apply();
    }

    public static String getBalanceKey() {
        if (prefs == null) return "";
        return prefs.getString("balance_key", "");
    }

    public static String getUserKey() {
        if (prefs == null) return "";
        return prefs.getString("user_key", "");
    }

    public static String getTableDataKey() {
        if (prefs == null) return "";
        return prefs.getString("table_data_key", "");
    }

    public static String getStoreName() {
        if (prefs == null) return "";
        return prefs.getString("store_name", "");
    }

    public static String getUserCode() {
        if (prefs == null) return "";
        return prefs.getString("user_code", "");
    }

    public static String getProfileId() {
        if (prefs == null) return "";
        return prefs.getString("profile_id", "");
    }

    /**
     * phone_number is shared by the phone and mobile getters and setters, including the instance
     * methods getMobile and setMobile.
     */
    public static String getPhoneNumber() {
        if (prefs == null) return "";
        return prefs.getString("phone_number", "");
    }

    public static void setPhoneNumber(String value) {
        if (prefs == null) return;
        prefs.edit().putString("phone_number", value).apply();
    }

    public static String getMobileNumber() {
        if (prefs == null) return "";
        return prefs.getString("phone_number", "");
    }

    public static void setMobileNumber(String value) {
        if (prefs == null) return;
        prefs.edit().putString("phone_number", value).apply();
    }

    public String getMobile() {
        return getMobileNumber();
    }

    public void setMobile(String value) {
        setMobileNumber(value);
    }

    public static void setUserCode(String value) {
        if (prefs == null) return;
        prefs.edit().putString("user_code", value).apply();
    }

    public static String getPseudoId() {
        if (prefs == null) return "";
        return prefs.getString("user_pseudo_id", "");
    }

    public static String getUnlockDate() {
        if (prefs == null) return "";
        return prefs.getString("unlock_date", "");
    }

    public static String getUnlockedMode() {
        if (prefs == null) return "";
        return prefs.getString("unlocked_mode", "");
    }

    public static String getUnlockedModes() {
        return getUnlockedMode();
    }

    public static String getUnlockModesData() {
        return getUnlockedMode();
    }

    /**
     * spin_count and spn_count are separate int keys with their own getters and setters.
     */
    public static int getSpinCount() {
        if (prefs == null) return 0;
        return prefs.getInt("spin_count", 0);
    }

    public static void setSpinCount(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("spin_count", value).apply();
    }

    public static int getSpnCount() {
        if (prefs == null) return 0;
        return prefs.getInt("spn_count", 0);
    }

    public static void setSpnCount(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("spn_count", value).apply();
    }

    public static void saveSpinTime(long value) {
        if (prefs == null) return;
        prefs.edit().putLong("spin_time", value).apply();
    }

    public static String getFilterTime() {
        if (prefs == null) return "";
        return prefs.getString("filter_time", "");
    }

    /**
     * Reads the same Language key as getLanguage, with the same "en" default.
     */
    public static String getLocaleSuffix() {
        if (prefs == null) return "en";
        return prefs.getString("Language", "en");
    }

    public static int getExitFlag() {
        if (prefs == null) return 0;
        return prefs.getInt("exit_flag", 0);
    }

    public static void setDashboardFlag(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("dashboard_flag", value).apply();
    }

    public static void setLobbyPopupState(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("lobby_popup_state", value).apply();
    }

    public static void setPopupSeen(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("popupshown", value).apply();
    }

    public static int getTutorialState() {
        if (prefs == null) return 0;
        return prefs.getInt("tutorial_state", 0);
    }

    public static boolean isTutorialActive() {
        if (prefs == null) return false;
        return prefs.getBoolean("tutorial_active", false);
    }

    public static void setTutorialActive(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("tutorial_active", value).apply();
    }

    public static boolean isTutorialDone() {
        return isNetworkAvailable();
    }

    public static boolean shouldRunTutorial() {
        if (prefs == null) return false;
        return prefs.getBoolean("run_tutorial", false);
    }

    public static boolean shouldRecover() {
        if (prefs == null) return false;
        return prefs.getBoolean("should_recover", false);
    }

    public static void setShouldRecover(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("should_recover", value).apply();
    }

    public static void setSelectedBet(String value) {
        if (prefs == null) return;
        prefs.edit().putString("selected_bet", value).apply();
    }

    public static String getPendingOrder() {
        if (prefs == null) return "";
        return prefs.getString("pending_order", "");
    }

    public static String getPendingPurchase() {
        if (prefs == null) return "";
        return prefs.getString("pending_purchase", "");
    }

    public static String getPendingToken() {
        if (prefs == null) return "";
        return prefs.getString("pending_token", "");
    }

    public static void setPendingToken(String value) {
        if (prefs == null) return;
        prefs.edit().putString("pending_token", value).apply();
    }

    public static String getDebugKey() {
        if (prefs == null) return "";
        return prefs.getString("debug_key", "");
    }

    public static boolean isFirstTimePlay() {
        if (prefs == null) return false;
        return prefs.getBoolean("first_time_play", false);
    }

    public static void setClaimedOne(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("claimed_one", value).apply();
    }

    public static void setClaimedTwo(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("claimed_two", value).apply();
    }

    public static void setClaimedThree(boolean value) {
        if (prefs == null) return;
        prefs.edit().putBoolean("claimed_three", value).apply();
    }

    public static void setLevelProgress(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("level_progress", value).apply();
    }

    public static void setShareDate(String value) {
        if (prefs == null) return;
        prefs.edit().putString("share_date", value).apply();
    }

    /**
     * Instance overload of the static setLevel(String); the number is stored as text, so 7 becomes
     * "7".
     */
    public void setLevel(int i) {
        setLevel(String.valueOf(i));
    }

    /**
     * Writing null through putString removes session_token, so getSessionToken returns null again;
     * session_key and the auth token are left as they are.
     */
    public static void clearSession() {
        setSessionToken(null);
    }

    /**
     * Uses the resource's entry name as the preference key, so the id of R.string.bonus_text looks
     * up "bonus_text". prefs is checked first, so with no store the resource is never touched; an
     * unknown id throws Resources.NotFoundException from getResourceEntryName.
     */
    public static String getValue(Context context, int resId) {
        return prefs == null ? "" : prefs.getString(context.getResources().getResourceEntryName(resId), "");
    }

    public static String getStringValue(Context context, int resId) {
        return getValue(context, resId);
    }

    public static void setProfileImage(String value) {
        if (prefs == null) return;
        prefs.edit().putString("profile_image", value).apply();
    }

    /**
     * Returns the same instance as getInstance, or null before onCreate.
     */
    public static PreferenceManager counters() {
        return instance;
    }

    public static int getFreeChipCount() {
        if (prefs == null) return 0;
        return prefs.getInt("free_chip_count", 0);
    }

    public static void setFreeChipCount(int value) {
        if (prefs == null) return;
        prefs.edit().putInt("free_chip_count", value).apply();
    }

    /**
     * Maps true to 1 and false to 0 for the int isFirstTime key, so a stored 0 reads the same as a
     * flag that was never set.
     */
    public static void setFirstTime(boolean b) {
        setFirstTime(b ? 1 : 0);
    }

    /**
     * Goes to session_key through saveSessionKey, while setSessionId(long) writes session_id;
     * which key changes depends on the argument's static type.
     */
    public static void setSessionId(String id) {
        saveSessionKey(id);
    }
}
