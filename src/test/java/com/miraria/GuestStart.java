package com.miraria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/** The program's start as a device gives it: the host prepared, Login launched, the language picked and a guest signed in. */
class GuestStart {
    // One stand-in server for the whole run: the app keeps its connection settings in static state
    private static StandInServer server;
    // The Login last launched, which the test ends once it has finished, as a device does
    private static ActivityController<Login> launched;

    static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
            System.setProperty("server.url", server.url());
        }
    }

    /** The user's network drops: the device reports no internet and the stand-in closes the transport of their connection. */
    static void dropConnection(String userId) {
        setInternet(false);
        server.dropConnection(userId);
    }

    /** The user's network comes back: a validated internet connection again. */
    static void networkBack() {
        setInternet(true);
    }

    private static void setInternet(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /** The one-time code the stand-in sent by SMS to that mobile number. */
    static String otpSentTo(String mobile) {
        return server.otpSentTo(mobile);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Replies come from the stand-in server over real sockets, so the wait is in real time
        long deadline = System.currentTimeMillis() + 90_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next screen of that class the activity starts (skipping others it starts meanwhile, e.g. the lobby's popups). */
    static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Returns the intent Login starts after the guest sign-in. */
    static Intent signInAsGuest() throws InterruptedException {
        Login login = launchLogin();
        // A first launch asks for the language, then offers the sign-in buttons
        waitFor(() -> !login.binding.footerFrame.isShown() && login.binding.footerLayout.isShown()
                && login.binding.firstRadio.hasOnClickListeners());
        login.binding.firstRadio.performClick();
        // the guest taps "play" as a person does: once connected (a request made before is dropped) with the
        // server's config (an earlier test's may be there already), and not while the splash plays again
        // (Login ignores taps then; a server choice asked again while connecting replays it)
        waitFor(() -> login.binding.submitButton.isShown() && utils.C.getInstance().configData != null
                && utils.C.getInstance().socketManager.isConnected()
                && login.binding.footerFrame.getVisibility() != View.VISIBLE);
        login.binding.firstCheckBox.setChecked(true);
        login.binding.secondCheckBox.setChecked(true);
        login.binding.submitButton.performClick();
        return nextStarted(login);
    }

    /** Waits for the screen an activity opens next and returns its intent. */
    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A device destroys the Login that finished for its next screen: with it go its sign-in's loading
        // dialog, whose timer would resend the latest request every 30 s, and its own timers
        if (launched != null && activity == launched.get() && activity.isFinishing()) {
            launched.pause().stop().destroy();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Launches the launcher, Login, on a host prepared as a device gives it. */
    static Login launchLogin() {
        // An installed app is signed; Robolectric's package has no signatures until given one
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        // ... and has the version name its build gives it (the one Login.updateAppVersion runs as)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "60.2";
        // The host lists the app's own task as running, as a device does for the foreground app
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, Login.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // and a validated internet connection
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        // A device creates the providers the manifest declares (the libraries' start-up: WorkManager, Picasso)
        // before the first screen; Robolectric does not
        try {
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        launched = Robolectric.buildActivity(Login.class).setup();
        return launched.get();
    }

    /** Signs a guest in and opens the lobby with Login's intent, once it shows the guest's chips and takes clicks. */
    static Dashboard openLobby() throws InterruptedException {
        return lobbyScreen().get();
    }

    /** As openLobby, with the lobby's controller, to pause and resume the lobby as screens over it open and close. */
    static ActivityController<Dashboard> lobbyScreen() throws InterruptedException {
        ActivityController<Dashboard> screen = Robolectric.buildActivity(Dashboard.class, signInAsGuest()).setup();
        Dashboard lobby = screen.get();
        android.widget.TextView balance = lobby.findViewById(R.id.chipsText);
        waitFor(() -> balance.getText().toString().trim().length() > 0);
        // the lobby takes clicks once the timer its onResume starts has run
        waitFor(() -> lobby.isForeground);
        return screen;
    }
}
