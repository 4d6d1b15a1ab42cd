/*
 * Receives broadcasts and acts only on the custom "com.example.CUSTOM_SMS_RECEIVED" action,
 * reading its body and sender extras into one text line.
 */
package com.miraria;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustomSmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Calling equals on the literal keeps this check from throwing when an intent has no
        // action.
        if ("com.example.CUSTOM_SMS_RECEIVED".equals(action)) {
            String smsBody = intent.getStringExtra("sms_body");
            String senderNumber = intent.getStringExtra("address");

            // Built but not used any further
            String receivedMessage = "Received SMS: " + smsBody + " from " + senderNumber;
        }
    }


}
