package app.network;

import app.request.Resource;
import csCardPrices.NetworkRequest;

/**
 * Each call delivers a NetworkRequest together with the Resource passed alongside it.
 */
public interface RequestListener {
    void onRequest( NetworkRequest request, Resource resource );
}
