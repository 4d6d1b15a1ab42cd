/*
 * Relays each broadcast to a static list of NetworkListener objects, passing every non-null
 * listener the type NetworkUtils reports for the receiving context. Registration goes through
 * static methods, so all receiver instances share one list.
 */
package prinefen.networkindicator.network;

import app.net.NetworkUtils;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

public class NetworkChangeReceiver extends BroadcastReceiver {

    static ArrayList<NetworkListener>listeners=new ArrayList<>();

    public static void removeListener(NetworkListener listener){
        if(listeners.contains(listener)){
            listeners.remove(listener);
        }
    }

    public static void addListener(NetworkListener listener){
        // The contains check keeps a listener from being added twice and so notified twice per
        // broadcast.
        if(!listeners.contains(listener))
        listeners.add(listener);
    }
    @Override
    public void onReceive(final Context context, final Intent intent) {

        for(NetworkListener listener:listeners){
            if(listener!=null) {
                Log.e("NETWORK INDICATOR","LISTNER SEND");
                listener.onNetworkType(NetworkUtils.getNetworkType(context));
            }
        }


    }
}
