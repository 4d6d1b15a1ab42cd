/*
 * Stores small app values, such as IDs, popup timestamps and counters, in one encrypted
 * shared-preferences file, keyed by the public string constants. One process-wide instance is
 * created lazily from the application context. Its constructor builds an AES-256-GCM master key
 * and opens the encrypted store. If either step throws, the store stays null. Getters then return
 * the caller's default, and saves, removes and clears do nothing, so callers see missing data
 * instead of an exception. Writes use apply, which updates memory at once and writes to disk in
 * the background.
 */
package com.welritia.kgen.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

public class SecurePreferences {
    /**
     * Names the file on disk; values saved under another name are not read from this store.
     */
    private static final String PREFERENCE_NAME = "kgen_preferences";
    /**
     * Changing a key's text leaves values saved under the old text unreachable.
     */
    public static final String DEVICE_ID = "device_id";
    public static final String USER_ID = "user_id";
    public static final String INFO_POPUP_TIME = "info_popup_time";
    public static final String INFO_POPUP_COUNT = "info_popup_count";
    public static final String REWARD_POPUP_TIME = "reward_popup_time";
    public static final String REWARD_POPUP_COUNT = "reward_popup_count";
    public static final String DAILY_POPUP_TIME = "daily_popup_time";
    public static final String DAILY_POPUP_COUNT = "daily_popup_count";
    public static final String IS_NEW_USER = "is_new_user";
    public static final String FIRST_SESSION_TIME = "first_session_time";
    public static final String LAST_BONUS_DATE_KEY = "last_daily_bonus";
    public static final String LAST_TOUR_ID = "last_tour_id";

    public static final String LAST_OFFER_SHOWN_TIME = "last_offer_shown_time";
    public static final String OFFER_SHOWN = "offer_shown";


    // Singleton instance
    private static volatile SecurePreferences instance;
    /**
     * Null when master key creation or store opening failed; each method checks it before use.
     */
    private SharedPreferences sharedPreferences;

    // Private constructor for singleton pattern
    private SecurePreferences(Context context) {
        try {
            // Create or retrieve a master key for encryption
            MasterKey masterKey = new MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();

            // Initialize the encrypted shared preferences
            sharedPreferences = EncryptedSharedPreferences.create(
                    context,
                    PREFERENCE_NAME,
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {e.printStackTrace();}
    }

    // Public method to get the singleton instance
    public static SecurePreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (SecurePreferences.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity; only
                    // the first caller's context is used, and later arguments are ignored.
                    instance = new SecurePreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Like the getters and setters, this does nothing if encryption setup failed.
     */
    public void clearAll() {
        if(sharedPreferences == null) return;
        sharedPreferences.edit().clear().apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if(sharedPreferences == null) return defaultValue;
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        if(sharedPreferences == null) return defaultValue;
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Returns a boxed Long; it is never null here because the default is a primitive.
     */
    public Long getLong(String key, long defaultValue) {
        if(sharedPreferences == null) return defaultValue;
        return sharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultVal) {
        if(sharedPreferences == null) return defaultVal;
        return sharedPreferences.getString(key, defaultVal);
    }

    // Method to remove a value from SharedPreferences
    public void remove(String key) {
        // Like the other methods, this does nothing if setup failed.
        if(sharedPreferences == null) return;
        sharedPreferences.edit().remove(key).apply();
    }

    public void saveBoolean(String key, boolean value) {
        if(sharedPreferences == null) return;
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void saveInt(String key, int value) {
        if(sharedPreferences == null) return;
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void saveLong(String key, long value){
        if(sharedPreferences == null) return;
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void saveString(String key, String value){
        if(sharedPreferences == null) return;
        sharedPreferences.edit().putString(key, value).apply();
    }
}
