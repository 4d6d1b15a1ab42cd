package prinefen.networkindicator.network;

public interface NetworkListener {
}
