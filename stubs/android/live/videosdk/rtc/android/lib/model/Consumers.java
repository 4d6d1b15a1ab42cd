/*
 * Stand-in for live.videosdk.rtc.android.lib.model.Consumers of the VideoSDK AAR (live.videosdk:rtc-android-sdk, not served): the remote streams in the room store (kept by Meeting instead).
 * Only the members the build calls.
 */

package live.videosdk.rtc.android.lib.model;

import io.github.crow_misia.mediasoup.Consumer;

public class Consumers {
    public static class ConsumerWrapper {
        private final Consumer consumer;
        private int temporalLayer;

        public ConsumerWrapper(Consumer consumer) { this.consumer = consumer; }

        public Consumer getConsumer() { return consumer; }

        public int getTemporalLayer() { return temporalLayer; }
    }
}
