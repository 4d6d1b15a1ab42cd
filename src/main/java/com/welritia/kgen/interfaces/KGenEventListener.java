/*
 * Single-method callback that receives an Android Message from its caller.
 */
package com.welritia.kgen.interfaces;

import android.os.Message;

import androidx.annotation.Keep;

@Keep
public interface KGenEventListener {
    void onEvent(Message message);
}
