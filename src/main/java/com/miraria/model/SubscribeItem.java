/*
 * Parses one purchase record from JSON. Top-level fields include the order ID, product ID, token,
 * time, state and auto-renew flag. The developerPayload field holds a JSON string that is parsed
 * into the nested DeveloperPayload. Equality and ordering both use the payload's skuid, compared
 * without regard to case, so two purchases with the same skuid count as equal whatever their order
 * IDs. The class implements Comparator over itself, so any instance can serve as the comparator
 * when sorting a list of them.
 */
package com.miraria.model;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeItem implements Comparator<SubscribeItem> {
    private final String orderId;
    private final String packageName;
    private final String productId;
    private final long purchaseTime;
    private final String purchaseToken;
    private final boolean autoRenewing;
    private final int purchaseState;
    private final JSONObject data;
    private DeveloperPayload developerPayload;

    /**
     * Top-level fields use opt getters, so missing keys give 0, false or empty text instead of
     * throwing.
     */
    public SubscribeItem(JSONObject data) {
        this.data = data;
        autoRenewing = data.optBoolean("autoRenewing");
        purchaseToken = data.optString("purchaseToken");
        productId = data.optString("productId");
        packageName = data.optString("packageName");
        orderId = data.optString("orderId");
        purchaseState = data.optInt("purchaseState");
        purchaseTime = data.optLong("purchaseTime");


        // getString throws when developerPayload is absent, and new JSONObject throws when its
        // text is not a JSON object. In either case the exception is printed and developerPayload
        // stays null.
        try {
            this.developerPayload = new DeveloperPayload(new JSONObject(data.getString("developerPayload")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only the skuid strings, ignoring case. Example: "Gold_1" equals "gold_1" even when
     * the order IDs differ.
     */
    @Override
    public boolean equals(Object obj) {
        SubscribeItem other = (SubscribeItem) obj;
        return DeveloperPayload.skuidOf(developerPayload).equalsIgnoreCase(DeveloperPayload.skuidOf(other.developerPayload));
    }

    public DeveloperPayload getDeveloperPayload() {
        return developerPayload;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }


    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }


    /**
     * Orders alphabetically by skuid, ignoring case, in line with equals. The instance it is
     * called on plays no part.
     */
    @Override
    public int compare(SubscribeItem o1, SubscribeItem o2) {
        return DeveloperPayload.skuidOf(o1.developerPayload).compareToIgnoreCase(DeveloperPayload.skuidOf(o2.developerPayload));
    }

    /**
     * Every field is read from the payload JSON with opt getters, so an absent key gives empty
     * text, 0 or false.
     */
    public static class DeveloperPayload {
        private final String UserId;
        private final String PlanTitle;
        private final String storetype;
        private final String skuid;
        private final String planid;
        private final long price;
        private final boolean isSubScription;
        private final boolean isChip;
        private final long priceUSD;
        JSONObject data;

        public DeveloperPayload(JSONObject payLoad) {
            this.data = payLoad;
            isSubScription = payLoad.optBoolean("isSubScription");
            isChip = payLoad.optBoolean("isChip");
            UserId = payLoad.optString("UserId");
            PlanTitle = payLoad.optString("PlanTitle");
            storetype = payLoad.optString("storetype");
            skuid = payLoad.optString("skuid");
            planid = payLoad.optString("planid");
            price = payLoad.optLong("price");
            // priceUSD is read from the "totalItem" key.
            priceUSD = payLoad.optLong("totalItem");
        }

        /**
         * Static accessor that equals and compare use to read the private skuid of any payload.
         */
        static String skuidOf(DeveloperPayload o1) {
            return o1.skuid;
        }

        public String getPlanTitle() {
            return PlanTitle;
        }

        public String getPlanid() {
            return planid;
        }

        public long getPrice() {
            return price;
        }

        public long getPriceUSD() {
            return priceUSD;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getStoretype() {
            return storetype;
        }

        public String getUserId() {
            return UserId;
        }

        public boolean isChip() {
            return isChip;
        }

        public boolean isSubScription() {
            return isSubScription;
        }
    }
}
