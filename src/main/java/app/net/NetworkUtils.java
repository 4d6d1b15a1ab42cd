package app.net;

import android.net.ConnectivityManager;

public abstract class NetworkUtils {

    /**
     * A null manager throws NullPointerException. The call needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean isNetworkMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }
}
