package app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {

    /**
     * A null manager throws NullPointerException. The call needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean isNetworkMetered(ConnectivityManager connectivityManager) {
        return connectivityManager.isActiveNetworkMetered();
    }

    /**
     * The active network's ConnectivityManager type: 1 (TYPE_WIFI) for Wi-Fi, 0 for mobile or for
     * no network.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null ? info.getType() : 0;
    }
}
