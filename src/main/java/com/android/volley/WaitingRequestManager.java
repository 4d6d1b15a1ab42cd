package com.android.volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;


/**
 * Manages a set of waiting requests by cacheKey
 *
 * A new request for a cache key is either forwarded to the network right away, or, when
 * another request for the same cache key is already in flight, held until that request
 * completes and then given the same response.
 */
class WaitingRequestManager implements Request.NetworkRequestCompleteListener {
    /**
     * The queue that released requests are put on when no request queue is set.
     */
    private final BlockingQueue cacheQueue;
    /** The cache key -> list of waiting requests. */
    private final Map<String, List<Request<?>>> waitingRequests =
            new HashMap<String, List<Request<?>>>();

    private final OooO0O0_2 dispatcher;
    /**
     * The request queue that released requests are handed to; always null here.
     */
    private final OooOO0_2 requestQueue;

    private final ResponseDelivery responseDelivery;


    /**
     * requestQueue is always null, so released requests go onto cacheQueue, and only when both
     * dispatcher and cacheQueue are non-null.
     */
    WaitingRequestManager(
            OooO0O0_2 dispatcher,
            BlockingQueue cacheQueue,
            ResponseDelivery responseDelivery) {
        this.requestQueue= null;
        this.responseDelivery =responseDelivery;

        this.dispatcher = dispatcher;

        this.cacheQueue = cacheQueue;
    }

    /**
     *
     * Releases waiting requests for <code>request.getCacheKey()</code> with the given response
     * when it carries a usable cache entry. Otherwise, one of the waiting requests is resent
     * to the network on behalf of the others.
     *
     *
     * @param request Request
     * @param response
     *
     */
    @Override
    public void onResponseReceived(Request<?> request, Response<?> response) {

        // A response without a usable cache entry can't be shared with waiting requests.
        if (response.cacheEntry == null || response.cacheEntry.OooO00o()) {
            onNoUsableResponseReceived(request);
            return;
        }


        String cacheKey = request.getCacheKey();
        List<Request<?>> waitingRequests;
        synchronized (this) {
            // The list is removed under the lock so only one caller gets it. Delivery then runs
            // outside the lock.
            waitingRequests = this.waitingRequests.remove(cacheKey);
        }
        // Null means either no request waited or the key was never tracked. A key held with a null
        // list has an in-flight request but no waiters.
        if (waitingRequests != null) {
            if (VolleyLog.DEBUG) {
                VolleyLog.OooO0o0("Releasing %d waiting requests for cacheKey=%s.",
                        waitingRequests.size(), cacheKey);
            }
            // Deliver the same response to every waiting request.
            for (Request<?> waiting : waitingRequests) {
                responseDelivery.postResponse(waiting, response);

            }
        }

    }

    /**
     * Resends the first waiting request for the same cache key to the network, keeping the
     * rest on hold.
     *
     * @param request The request that finished without a response the waiting requests can use.
     */
    @Override
    public synchronized void onNoUsableResponseReceived(Request<?> request) {
        String cacheKey = request.getCacheKey();
        // The entry is removed before the check. With no waiters the key stays gone, so the next
        // request for it is sent to the network itself.
        List<Request<?>> waitingRequests = this.waitingRequests.remove(cacheKey);
        if (waitingRequests != null && !waitingRequests.isEmpty() ) {

            if (VolleyLog.DEBUG) {
                VolleyLog.OooO0o0("%d waiting requests for cacheKey=%s; resend to network",
                        waitingRequests.size(), cacheKey);
            }


            // The first waiter becomes the new in-flight request. The rest, possibly an empty
            // list, is put back so new arrivals keep queueing. With 3 waiting, 1 is resent and 2
            // stay on hold.
            Request<?> newRequest = waitingRequests.remove(0);
            this.waitingRequests.put(cacheKey, waitingRequests);
            // Its completion must come back here to release or resend the requests still waiting.
            newRequest.setNetworkRequestCompleteListener(this);

            if(this.requestQueue != null) {
                this.requestQueue.OooO0o(newRequest);

            } else if(dispatcher != null && cacheQueue != null){
                try {
                    // put blocks while a bounded queue is full.
                    this.cacheQueue.put(newRequest);
                } catch (InterruptedException e) {
                    VolleyLog.OooO0OO("Couldn't add request to queue. %s", e.toString());
                    // Restore the interrupted status of the calling thread
                    Thread.currentThread().interrupt();
                    dispatcher.OooO0Oo();
                }

            }

        }
    }


    /**
     * If a request for the same cache key is already in flight,
     * return true to indicate that the specified request has been parked until the response
     * from the network comes in.
     * Waiting requests will be processed at {@link #onResponseReceived(com.android.volley.Request, Response)} call.
     */
    synchronized boolean holdIfInFlight(Request<?> request) {
        String cacheKey = request.getCacheKey();
        // Insert request into stage if there's already a request with the same cache key in flight.
        if (waitingRequests.containsKey(cacheKey)) {
            // There is already a request in flight. Queue up.
            List<Request<?>> stagedRequests = waitingRequests.get(cacheKey);
            // A null value means one request is in flight with no waiters yet, so the list is
            // created for the first waiter.
            if (stagedRequests == null) {
                stagedRequests = new ArrayList<Request<?>>();
            }
            request.OooO0O0("waiting-for-response");
            stagedRequests.add(request);
            waitingRequests.put(cacheKey, stagedRequests);
            if (VolleyLog.DEBUG) {
                VolleyLog.OooO0O0("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
            }
            return true;

        }
        // Insert 'null' queue for this cacheKey, indicating there is now a request in
        // flight.
        waitingRequests.put(cacheKey, null);
        // Its completion calls back here to release or resend the requests that queue up behind
        // it.
        request.setNetworkRequestCompleteListener(this);
        if (VolleyLog.DEBUG) {
            VolleyLog.OooO0O0("new request, sending to network %s", cacheKey);
        }

        // False tells the caller to send this request to the network itself.
        return false;

    }

}
