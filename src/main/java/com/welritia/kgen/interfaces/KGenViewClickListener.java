/*
 * Two callbacks: one takes a clicked non-null View, the other a non-null event name String.
 */
package com.welritia.kgen.interfaces;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface KGenViewClickListener {
    void onViewClicked(@NonNull View view);

    void onFirebaseEventCalled(@NonNull String eventName);
}
