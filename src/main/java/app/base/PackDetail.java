/*
 * Holder that pairs a billing Purchase with the payload string sent for it, with a getter and
 * setter for each; toString also prints the SkuDetails field, which nothing here sets.
 */
package app.base;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

public class PackDetail {


    private SkuDetails skuDetails;
    private Purchase purchase;
    private String payload;

    public String getPayload() {
        return payload;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPurchase(Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public String toString() {
        return "PackDetail{" +
                "skuDetails=" + skuDetails +
                ", purchase=" + purchase +
                ", payload='" + payload + '\'' +
                '}';
    }
}
