// Stand-in for the Facebook SDK (not served here): sign-in is always cancelled and no access token is ever current.
package com.facebook.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in cannot happen here: every login attempt ends, on the main looper, with onCancel on the
 * callbacks registered at that moment (one per CallbackManager, as with the real manager).
 */
public class LoginManager {
    private static LoginManager instance;
    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new LinkedHashMap<>();

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks.put(callbackManager, callback);
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        callbacks.remove(callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        cancelLogin();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        cancelLogin();
    }

    public void reauthorizeDataAccess(Activity activity) {
        cancelLogin();
    }

    public void logOut() {
    }

    private void cancelLogin() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<FacebookCallback<LoginResult>> current = new ArrayList<>(callbacks.values());
            for (FacebookCallback<LoginResult> callback : current) callback.onCancel();
        });
    }
}
