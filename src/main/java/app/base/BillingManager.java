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

import o0000o0.o00Oo0_2;
import o0000o0.o0OO00O_2;
import o0000o0.o0Oo0oo_2;
import o0000o0.oo000o_2;
import o0000o0.oo0o0Oo_2;

import utils.Logger2;

public class BillingManager implements o0Oo0oo_2 {

    private final Activity activity;
    private final BillingListener listener;
    private BillingClient billingClient;
    private boolean connected;
    private Set pendingSkus;
    private String pendingPayload = "";
    private int responseCode = -1;

    public BillingManager(Activity activity, BillingListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.billingClient = BillingClient.newBuilder(activity)
                .OooO0O0()
                .OooO0Oo(this).build();
        startSetup(this::onReady);

    }

    private void runWhenConnected(Runnable onConnectedCommand) {
        if (connected) {
            onConnectedCommand.run();
        } else {
            startSetup(onConnectedCommand);
        }
    }

    private void handlePurchase(Purchase purchase) {
        consume(purchase.OooO0Oo());
    }

    private void notifyConsumeResult(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            pendingSkus.remove(purchaseToken);
        }
        listener.onConsumed(purchaseToken, result.getResponseCode());
    }

    private void consumeItem(String purchaseToken, oo000o_2 listener) {
        o0000o0.o00Ooo_2 consumeParams =
                o0000o0.o00Ooo_2.OooO0O0()
                        .OooO0O0(purchaseToken)
                        .OooO00o();

        billingClient.OooO00o(consumeParams, listener);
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

        billingClient.launchBillingFlow(activity, purchaseParams);
        pendingPayload = payload;
    }



    private void queryInAppPurchases() {

        o0OO00O_2 params =
                o0OO00O_2.OooO00o()
                        .OooO0O0(BillingClient.SkuType.INAPP)
                        .OooO00o();
        billingClient.OooO0Oo(params, this::onQueryPurchasesResponse);

    }





    private void onQueryPurchasesResponse(BillingResult result, List purchases) {
        if (billingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }

        OooO00o(result,purchases);

    }

    private void requestSkuDetails(List skuList, String itemType, oo0o0Oo_2 listener) {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(itemType);
        billingClient.OooO0o0(params.build(), listener);
    }

    public void startSetup(Runnable onSetupFinishedCommand) {
        billingClient.OooO0o(new o00Oo0_2() {
            @Override
            public void OooO00o(BillingResult billingResult) {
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
                connected = false;
            }
        });
    }

    public void queryPurchases() {
        runWhenConnected(this::queryInAppPurchases);
    }

    public void querySkuDetails(String itemType, List skuList, oo0o0Oo_2 listener) {
        runWhenConnected(() ->requestSkuDetails(skuList, itemType, listener));
    }

    @Override
    public void OooO00o(BillingResult result, List purchases) {
        if (purchases != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Object purchase : purchases) {
                handlePurchase((Purchase) purchase);
            }
            listener.onPurchasesUpdated(purchases, pendingPayload);
            Logger2.log("BillingManager","onPurchasesUpdated:purchases ******************** "+purchases);
            Logger2.log("BillingManager","onPurchasesUpdated: ******************** "+pendingPayload);

        } else {
            listener.onPurchaseError(result.getResponseCode(), pendingPayload);
        }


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
        oo000o_2 listener = this::notifyConsumeResult;
        runWhenConnected(() -> consumeItem(purchaseToken, listener));
    }

    public void purchase(SkuDetails skuDetails, String payload) {
        runWhenConnected(() -> launchPurchaseFlow(skuDetails, payload));
    }

    public interface BillingListener {
        void onPurchasesUpdated(List purchases, String payload);

        void onPurchaseError(int responseCode, String payload);

        void onConsumed(String purchaseToken, int responseCode);

        void onSetupFinished();
    }
}
