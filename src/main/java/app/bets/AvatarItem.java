/*
 * Holds one avatar offer as four immutable values, built either directly or from a catalog JSON
 * object.
 */
package app.bets;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;

/**
 * An avatar catalog entry with its price, image and purchase state.
 */
public class AvatarItem {
    private final String name;
    private final String image;
    private final String price;
    private final boolean purchased;

    public AvatarItem(String title, String price, String imageUrl, int purchaseFlag) {
        this.name = title;
        this.price = price;
        this.image = imageUrl;
        // Any nonzero flag counts as purchased, so 1 or -1 gives true and only 0 gives false.
        this.purchased = purchaseFlag != 0;
    }

    /**
     * Delegates to the main constructor; getString and getInt throw JSONException on a missing or
     * wrongly typed key, so no partly filled item is built.
     */
    public AvatarItem(JSONObject obj) throws JSONException {
        this(
                obj.getString(C.getInstance().keys.name),
                obj.getString("AvatarPrice"),
                obj.getString("AvatarImage"),
                obj.getInt("IsPurchase")
        );
    }


    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
