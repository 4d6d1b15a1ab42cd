/*
 * Login screen activity holding three background tasks, each keeping its Activity only through a
 * WeakReference and doing nothing once that reference has been cleared. LocaleInitTask picks an
 * app language on first run and turns on auto-login. AutomatedUsageTask enables AdWords automated
 * usage reporting with a string resource. AccountEmailTask fills the stored email from device
 * accounts when none is saved.
 */
package com.miraria;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Patterns;
import android.view.View;
import base.BaseActivity;
import com.google.ads.conversiontracking.AdWordsAutomatedUsageReporter;
import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import utils.AppUtils;
import utils.Logger2;
import utils.PreferenceManager;

public class Login extends BaseActivity implements View.OnClickListener {

    int attemptCount;

    private boolean isYearEntered;

    private String birthMonth;
    /**
     * As an inner class it reaches Login.this for getAppConfig and setAutoLogin, besides the
     * weakly held activity, so it keeps Login reachable while it runs.
     */
    private class LocaleInitTask extends AsyncTask<Void, Void, Void> {
        WeakReference activityRef;

        LocaleInitTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        protected Void applyLocaleAndLogin(final Void... params) {
            if (this.activityRef.get() == null) return null;

            // When a language was already saved, it only clears languageAutoSet and leaves the
            // language and auto-login untouched.
            if (PreferenceManager.isLanguageSet()) {
                getAppConfig(Login.this).languageAutoSet = false;
            } else {
                // Use the system language when supported, otherwise fall back to English
                if (!Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("gu") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("hi") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("mr") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("te") && !Resources.getSystem().getConfiguration().locale.getLanguage().equalsIgnoreCase("en")) {
                    PreferenceManager.setLanguage("en");
                } else {
                    // Example: a device set to "hi" stores "hi", while one set to "fr" takes the
                    // branch above and stores "en".
                    PreferenceManager.setLanguage(Resources.getSystem().getConfiguration().locale.getLanguage());
                }
                // Runs after the preference is written, so AppUtils.setLanguage receives the code
                // just chosen. languageAutoSet then records that this path set it.
                getAppConfig(Login.this).applyLocale((Activity)this.activityRef.get());
                AppUtils.setLanguage((Activity)this.activityRef.get(), PreferenceManager.getLanguage());
                getAppConfig(Login.this).languageAutoSet = true;
                setAutoLogin(Login.this, true);
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return applyLocaleAndLogin(params);
        }
    }


    /**
     * Static, so its only link to the activity is the weak reference.
     */
    private static class AutomatedUsageTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference activityRef;

        AutomatedUsageTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        protected Void reportUsage(Void... params) {
            if (activityRef.get() != null) {
                // The casts are needed because the WeakReference is raw and get() returns Object.
                AdWordsAutomatedUsageReporter.enableAutomatedUsageReporting((Context) activityRef.get(), ((Activity) activityRef.get()).getResources().getString(R.string.google_iap_key));
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return reportUsage(params);
        }
    }

    private static class AccountEmailTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference activityRef;

        AccountEmailTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        protected Void collectAccountEmails(Void... params) {
            if (this.activityRef.get() == null) return null;

            // Only runs while the stored email is empty, so a saved address is never replaced
            // here.
            if (PreferenceManager.getEmail().length() == 0) {
                Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                // Every account whose name matches EMAIL_ADDRESS overwrites the preference, so
                // with several matches the last one getAccounts returns is kept. With no match,
                // the email stays empty.
                for (Account account : AccountManager.get(((Activity)this.activityRef.get()).getApplicationContext()).getAccounts()) {
                    if (emailPattern.matcher(account.name).matches()) {
                        String possibleEmail = account.name;
                        Logger2.log(Logger2.tag, "iiiiiiiiiiiiiii"+possibleEmail);
                        PreferenceManager.setEmail(possibleEmail);
                    }
                }
            }
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            return collectAccountEmails(params);
        }
    }
}
