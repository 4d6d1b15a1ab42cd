// Stand-in for Google Play Billing 5.x (not served here): the billing service is unavailable, so nothing can be bought and no purchase is ever reported.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
