/*
 * Wraps a Play Billing client for one activity: it connects when built, tells the listener that
 * setup is done, then asks for the in-app purchases the user already owns. Each call that needs
 * the service goes through runWhenConnected, which runs it at once or reconnects first. For every
 * purchase, whether from a new purchase flow or from the query, consumption is started, then the
 * listener gets the list with the payload saved at launch, and the payload is cleared. Consume
 * results and errors go to the same listener.
 */
package app.base;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import utils.Logger2;

public class BillingManager implements PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingListener listener;
    private BillingClient billingClient;
    /**
     * Set to true by a successful setup callback and to false on disconnect; it reflects only the
     * last callback and is not a live check.
     */
    private boolean connected;
    /**
     * Purchase tokens whose consumption is under way; the set is created on the first consume
     * call, and a token is removed only on an OK result.
     */
    private Set pendingSkus;
    /**
     * Payload of the last launched flow; it is passed back with the next purchase update or error,
     * then reset to an empty string.
     */
    private String pendingPayload = "";
    private int responseCode = -1;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this).build();
        // Connecting starts at once; onReady runs only if setup returns OK.
        startSetup(this::onReady);

    }

    /**
     * When not connected, the command runs from the setup callback, so it happens only if the
     * reconnect returns OK; on failure this is logged and the command is dropped.
     */
    private void runWhenConnected(Runnable onConnectedCommand) {
        if (connected) {
            onConnectedCommand.run();
        } else {
            startSetup(onConnectedCommand);
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Every purchase is consumed, so all items are handled as consumable.
        consume(purchase.getPurchaseToken());
    }

    private void notifyConsumeResult(BillingResult result, String purchaseToken) {
        // A failed consume leaves its token in pendingSkus, so later consume calls for that token
        // return early.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            pendingSkus.remove(purchaseToken);
        }
        listener.onConsumed(purchaseToken, result.getResponseCode());
    }

    private void consumeItem(String purchaseToken, ConsumeResponseListener listener) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();

        billingClient.consumeAsync(consumeParams, listener);
    }

    private void onReady() {
        listener.onSetupFinished();
        queryPurchases();
    }

    private void launchPurchaseFlow(SkuDetails skuDetails, String payload) {
        BillingFlowParams purchaseParams =
                BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();

        // The payload is saved after the flow is launched; onPurchasesUpdated reads it when the
        // result comes back.
        billingClient.launchBillingFlow(activity, purchaseParams);
        pendingPayload = payload;
    }



    private void queryInAppPurchases() {

        QueryPurchasesParams params =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.SkuType.INAPP)
                        .build();
        // The results go to onQueryPurchasesResponse, which passes them to onPurchasesUpdated as
        // if they were a new purchase.
        billingClient.queryPurchasesAsync(params, this::onQueryPurchasesResponse);

    }





    private void onQueryPurchasesResponse(BillingResult result, List purchases) {
        // A failed query is dropped without any listener call, unlike a failed purchase.
        if (billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        // Owned purchases are therefore consumed and reported as well, together with whatever
        // payload is pending, which is then cleared.
        onPurchasesUpdated(result,purchases);

    }

    private void requestSkuDetails(List skuList, String itemType, SkuDetailsResponseListener listener) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(itemType);
        billingClient.querySkuDetailsAsync(params.build(), listener);
    }

    public void startSetup(Runnable onSetupFinishedCommand) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (onSetupFinishedCommand != null) {
                        onSetupFinishedCommand.run();
                    }
                } else {
                    Logger2.log("BillingManager", "onBillingSetupFinished: setup error " );

                }
                responseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // After a disconnect, the next runWhenConnected call reconnects before it runs its
                // command.
                connected = false;
            }
        });
    }

    public void queryPurchases() {
        runWhenConnected(this::queryInAppPurchases);
    }

    public void querySkuDetails(String itemType, List skuList, SkuDetailsResponseListener listener) {
        runWhenConnected(() ->requestSkuDetails(skuList, itemType, listener));
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        // A user cancel ends in the error branch, and so does an OK result with a null list, which
        // means onPurchaseError can receive the OK code.
        if (purchases != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Object purchase : purchases) {
                handlePurchase((Purchase) purchase);
            }
            // Consumption was only started above; its results come later through onConsumed.
            listener.onPurchasesUpdated(purchases, pendingPayload);
            Logger2.log("BillingManager","onPurchasesUpdated:purchases ******************** "+purchases);
            Logger2.log("BillingManager","onPurchasesUpdated: ******************** "+pendingPayload);

        } else {
            listener.onPurchaseError(result.getResponseCode(), pendingPayload);
        }


        // Cleared on both branches, so the next update does not reuse this payload.
        pendingPayload = "";
        Logger2.log("BillingManager","onPurchasesUpdated: ********REMOVE************ "+pendingPayload);

    }

    public void consume(String purchaseToken) {
        // a token already being consumed is not consumed again
        if (pendingSkus == null) {
            pendingSkus = new HashSet<>();
        } else if (pendingSkus.contains(purchaseToken)) {
            return;
        }
        pendingSkus.add(purchaseToken);
        ConsumeResponseListener listener = this::notifyConsumeResult;
        // The token is marked before the connection check, so a second call made during a
        // reconnect is still ignored.
        runWhenConnected(() -> consumeItem(purchaseToken, listener));
    }

    public void purchase(SkuDetails skuDetails, String payload) {
        runWhenConnected(() -> launchPurchaseFlow(skuDetails, payload));
    }

    // The names the screens call for the same two steps.
    public void querySkuDetailsAsync(String itemType, List skuList, SkuDetailsResponseListener listener) {
        querySkuDetails(itemType, skuList, listener);
    }

    public void startPurchase(SkuDetails skuDetails, String payload) {
        purchase(skuDetails, payload);
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails, String payload) {
        purchase(skuDetails, payload);
    }

    public void launchBillingFlow(SkuDetails skuDetails, String payload) {
        purchase(skuDetails, payload);
    }

    public void launchPurchase(SkuDetails skuDetails, String payload) {
        purchase(skuDetails, payload);
    }

    /** The table screen's name for the billing callbacks. */
    public interface GameEventListener extends BillingListener {
    }

    /**
     * Callbacks for a screen: purchases with the launch payload, errors with the billing response
     * code, consume results for each token, and the end of setup.
     */
    public interface BillingListener {
        void onPurchasesUpdated(List purchases, String payload);

        void onPurchaseError(int responseCode, String payload);

        void onConsumed(String purchaseToken, int responseCode);

        void onSetupFinished();
    }
}
