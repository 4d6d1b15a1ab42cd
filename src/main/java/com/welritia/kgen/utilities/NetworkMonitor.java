/*
 * Watches network changes and answers one-off connectivity and time queries. The constructor
 * builds a callback for networks with the internet capability and registers it at once. When a
 * network becomes available, the callback waits a second on its own background thread, then logs
 * whether hasInternetConnection finds that network both internet-capable and validated; lost
 * networks are only logged. register skips when the registered flag is set and unregister clears
 * it, and both use the same callback object. The static helpers need no instance: getNetworkTime
 * asks an NTP server for the time and falls back to the device clock, and isInternetConnected
 * checks the active network.
 */
package com.welritia.kgen.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import java.net.InetAddress;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

public class NetworkMonitor {
    // Default values
    private static final String TIME_SERVER = "time.google.com";
    /**
     * Used by getNetworkTime as the NTP request timeout in milliseconds, so a query waits at most
     * 5000 ms for a reply.
     */
    private static final int INTERNET_CHECK_INTERVAL = 5000;
    private final boolean hasInternet = false;

    private final ConnectivityManager connectivityManager;
    /**
     * The same instance is passed to register and unregister, since the platform matches a
     * callback to unregister by object.
     */
    private final android.net.ConnectivityManager.NetworkCallback networkCallback;
    /**
     * True while the callback is registered; register checks it so the same callback is not
     * registered twice.
     */
    private boolean registered;

    public NetworkMonitor(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Only networks with the internet capability trigger the callback; validation is checked
        // later, after the delay.
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                // Check the connection on a background thread after a short delay
                HandlerThread ht = new HandlerThread("net_check");
                ht.start();
                Handler h = new Handler(ht.getLooper());
                // The one second delay gives the system time to validate the network before the
                // capabilities are read. Each onAvailable starts a new HandlerThread and quits it
                // once the check has run.
                h.postDelayed(() -> {
                    if (hasInternetConnection(connectivityManager, network)) {
                        Logger.logString("KGenHelper", "onAvailable", "Connected to " + network);
                    } else {
                        Logger.logString("KGenHelper", "onAvailable", "Connected, but No Internet Access to " + network);
                    }
                    ht.quitSafely();
                }, 1000);
            }

            @Override
            public void onLost(@NonNull Network network) {
                Logger.logString("KGenHelper", "onLost", "Disconnected from " + network);
            }
        };

        // The callback is registered here already, so register() does nothing until
        // unregister() has been called.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        registered = true;
    }

    /**
     * Hands out the monitor's manager to code in the package, for example to pass to
     * hasInternetConnection.
     */
    static ConnectivityManager getConnectivityManager(NetworkMonitor monitor) {
        return monitor.connectivityManager;
    }

    /**
     * Blocks on the network for up to the timeout, then returns the server's transmit timestamp in
     * milliseconds since the epoch. Any failure, such as a failed DNS lookup, a timeout or a
     * missing reply message, is caught and logged, and the local System.currentTimeMillis() is
     * returned instead, so a caller cannot tell network time from device time.
     */
    public static long getNetworkTime() {
        long t;
        NTPUDPClient networkTimeRequest = new NTPUDPClient();
        networkTimeRequest.setDefaultTimeout(INTERNET_CHECK_INTERVAL);
        try {
            TimeInfo result = networkTimeRequest.getTime(InetAddress.getByName(TIME_SERVER));
            t = result.getMessage().getTransmitTimeStamp().getTime();
            Logger.logString("NetworkMonitor", "getNetworkTime", "success: " + result);
        }catch (Exception e){
            e.printStackTrace();
            Logger.logString("NetworkMonitor", "getNetworkTime", "error: " +e.getMessage());
            t = System.currentTimeMillis();
        } finally {
            // Runs on success and on failure, so the UDP socket is released either way.
            networkTimeRequest.close();
        }
        return t;
    }

    /**
     * Needs both INTERNET and VALIDATED, so a network that is connected but not yet validated
     * gives false, as does one whose capabilities are null.
     */
    public static boolean hasInternetConnection(ConnectivityManager manager, Network network) {
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return  (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) &&
                (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
    }

    /**
     * On Q and later the active network must be internet-capable and validated. Below Q it relies
     * on NetworkInfo and accepts connected or connecting, so the two branches apply different
     * tests. A null manager, null capabilities or any exception gives false.
     */
    public static boolean isInternetConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Network nw = connectivityManager.getActiveNetwork();
                    NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                    if (actNw != null) {
                        return actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                                && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                    }
                } else {
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    return netInfo != null && netInfo.isConnectedOrConnecting();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Has an effect only after unregister, since the constructor has already registered the
     * callback.
     */
    public void register() {
        if (registered) {
            return;
        }
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        registered = true;
    }

    /**
     * Clears the flag after unregistering so that a later register call registers the callback
     * again.
     */
    public void unregister() {
        connectivityManager.unregisterNetworkCallback(networkCallback);
        registered = false;
    }
}
