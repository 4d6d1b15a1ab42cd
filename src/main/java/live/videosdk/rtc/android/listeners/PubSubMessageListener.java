/*
 * Single-method callback that receives each PubSubMessage, so it can be supplied as a lambda.
 */
package live.videosdk.rtc.android.listeners;

import live.videosdk.rtc.android.lib.PubSubMessage;

public interface PubSubMessageListener {
    /**
     * Receive new PubSub message.
     *
     * @param pubSubMessage new PubSub message
     */
    public void onMessageReceived(PubSubMessage pubSubMessage);
}
