package utils;

import com.android.billingclient.api.Purchase;

public class BillingHelper {

    // The result string of the last purchase update and the purchase it reported.
    public String result = "";
    public Purchase purchase;

    public void setResult(String result) {
        this.result = result;
    }

    public void onPurchase(Purchase purchase) {
        this.purchase = purchase;
    }
}
