/*
 * Stand-in for live.videosdk.rtc.android.lib.lv.RoomStore of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the room state (me, peers, consumers).
 * Only the members the build calls; everything runs in Java (no native code, no signalling server).
 */

package live.videosdk.rtc.android.lib.lv;

import live.videosdk.rtc.android.lib.model.Consumers;
import live.videosdk.rtc.android.lib.model.Me;
import live.videosdk.rtc.android.lib.model.Peers;

public class RoomStore {
    private final SupplierMutableLiveData<Me> me = new SupplierMutableLiveData<>(new Me());
    private final SupplierMutableLiveData<Peers> peers = new SupplierMutableLiveData<>(new Peers());
    private final SupplierMutableLiveData<Consumers> consumers = new SupplierMutableLiveData<>(new Consumers());

    public void setMe(String id, String displayName) {
        me.getValue().setId(id);
        me.getValue().setDisplayName(displayName);
    }

    public SupplierMutableLiveData<Me> getMe() { return me; }

    public SupplierMutableLiveData<Peers> getPeers() { return peers; }

    public SupplierMutableLiveData<Consumers> getConsumers() { return consumers; }
}
