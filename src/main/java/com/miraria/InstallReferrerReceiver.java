/*
 * Receives a broadcast carrying install referrer data, logs each extra's key and value, and parses
 * the referrer extra into a map of key and value pairs. The pairs come from ampersand-separated
 * key=value segments. When utm_content is present, its value is stored in the shared C instance's
 * utmContent field. Exceptions are caught and printed rather than thrown from onReceive, including
 * those from a missing extras bundle.
 */
package com.miraria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import java.util.HashMap;

import utils.C;
import utils.Logger2;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private final String tag = "InstallReferrerReceiver";
    private final String logPrefix = "InstallReferrerReceiver >>>> ";
    C helper = C.getInstance();
    /**
     * Holds the context of the most recent broadcast; only onReceive writes it.
     */
    Context lastContext;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            lastContext = context;
            HashMap referrals = new HashMap();

            BaseBundle extras = intent.getExtras();
            // Each extra's key and value are sent to Logger2; a null value throws at toString,
            // which ends the loop through the outer catch.
            for (String key : extras.keySet()) {
                Object[] array = new Object[3];
                Logger2.log(Logger2.logTag, logPrefix + "key >>> " + (String)( array[0] = key));
                Object value = extras.get(key);
                Logger2.log(Logger2.logTag, logPrefix + "value >>> " + value);
                array[1] = value.toString();
                array[2] = value.getClass().getName();
                String.format("%s %s (%s)",  array);
            }

            try {
                String rawReferrer;
                // The inner try means a failure while parsing the referrer still lets the utm
                // checks below run on whatever pairs were collected. For example,
                // utm_source=a&utm_content=b&utm_content=c yields utm_source a and utm_content b.
                if(intent.hasExtra("referrer")) {
                    rawReferrer = intent.getStringExtra("referrer");
                    String[] res = rawReferrer.split("&");

                    for(String str : res) {
                        StringBuilder sb = new StringBuilder().append("referrerrrrrrr: ").append(str);
                    }

                    for (String str : res){
                        StringBuilder sb = new StringBuilder().append("referrer: 1111 ").append(str);
                        // Each segment is split at its first '=' into key and value, and only the
                        // first value seen for a key is kept.
                        String[] kv = str.split("=", 2);
                        // A segment without '=' splits into one element and is skipped, while
                        // a=b=c keeps b=c as the value of a.
                        if (kv.length == 2 && !referrals.containsKey(kv[0])) {
                            referrals.put(kv[0], kv[1]);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();}

                StringBuilder sb = new StringBuilder().append("referrer: 2222 ").append(referrals);
                if (referrals.containsKey("utm_source")) {
                    sb = new StringBuilder().append("referrer: 5555  ").append((String)referrals.get("utm_source"));
                }
                // Only utm_content reaches shared state: its value is written to
                // helper.utmContent, overwriting any earlier value.
                if (referrals.containsKey("utm_content")) {
                    sb = new StringBuilder().append("referrer: 4444  ").append((String)referrals.get("utm_content"));
                    helper.utmContent = (String)referrals.get("utm_content");
                }
                sb = new StringBuilder().append("referrer All : 33333").append(intent.getExtras().toString());



        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
