/*
 * Stand-in for live.videosdk.rtc.android.lib.lv.SupplierMutableLiveData of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): LiveData around a room-state object.
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib.lv;

import androidx.lifecycle.MutableLiveData;

public class SupplierMutableLiveData<T> extends MutableLiveData<T> {
    public SupplierMutableLiveData(T value) { super(value); }
}
