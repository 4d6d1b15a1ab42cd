/*
 * Fills a gift from catalog keys, printing rather than throwing on a missing or mistyped key.
 */
package app.bets;

import org.json.JSONObject;

/**
 * A gift read from a catalog JSON entry.
 */
public class GiftItem {

    String giftId;
    String image;
    int expireDay;
    int price;
    String title;
    boolean purchased;


    public GiftItem(JSONObject obj) {
        try {
            // An empty object is skipped, leaving every field at its default: null strings, 0
            // numbers, false.
            if (obj.length() > 0) {
                // Keys are read in this order and reading stops at the first failure, so a missing
                // GiftImage, for example, leaves image, price and title unset but keeps expireDay
                // and giftId.
                setExpireDay(obj.getInt("GiftExpireDay"));
                setGiftId(obj.getString("GiftId"));
                setImage(obj.getString("GiftImage"));
                setPrice(obj.getInt("GiftPrice"));
                setTitle(obj.getString("GiftTitle"));
                setPurchased(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
