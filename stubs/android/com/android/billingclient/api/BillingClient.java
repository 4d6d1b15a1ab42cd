// Stand-in for Google Play Billing 5.x (not served here): the billing service is unavailable, so nothing can be bought and no purchase is ever reported.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;

public class BillingClient {
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private BillingClient(Builder builder) {
        purchasesUpdatedListener = builder.listener;
    }

    /**
     * The context is ignored in this stub, while the real builder uses it to reach the Play
     * billing service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult unavailable() {
        return BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE)
                .setDebugMessage("Google Play Billing is not available here")
                .build();
    }

    /**
     * Always false in this stub, unlike the real client, which gives true once its billing service
     * connection is set up.
     */
    public boolean isReady() {
        return false;
    }

    /** Setup always finishes with BILLING_UNAVAILABLE, on the main looper. */
    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(unavailable()));
    }

    /**
     * Empty here, as no connection is ever made; the real client closes its service connection.
     */
    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        main.post(() -> listener.onSkuDetailsResponse(unavailable(), Collections.<SkuDetails>emptyList()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(unavailable(), Collections.<Purchase>emptyList()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(unavailable(), params.getPurchaseToken()));
    }

    /** No purchase flow can start: the error is returned and also sent to the purchases listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = unavailable();
        if (purchasesUpdatedListener != null) {
            main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(this);
        }
    }
}
