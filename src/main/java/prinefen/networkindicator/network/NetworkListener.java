/*
 * Callback given the network type as a single int code.
 */
package prinefen.networkindicator.network;

public interface NetworkListener {
    void onNetworkType(int networkType);
}
