/*
 * Declares the gift-row callback; each method takes the gift model and its row position.
 */
package utils;

import com.miraria.model.VIPGiftHostModel;

/** Gift row taps. The adapter calls onPaidGift/onSend/onRequest, which reach the three handlers. */
public interface GiftClickListener {
    void onGiftRefresh(VIPGiftHostModel gift, int position);

    void onGiftClaim(VIPGiftHostModel gift, int position);

    void onGiftDetails(VIPGiftHostModel gift, int position);

    /**
     * A paid-gift tap reaches onGiftRefresh.
     */
    default void onPaidGift(VIPGiftHostModel gift, int position) {
        onGiftRefresh(gift, position);
    }

    /**
     * onSend reaches onGiftDetails.
     */
    default void onSend(VIPGiftHostModel gift, int position) {
        onGiftDetails(gift, position);
    }

    /**
     * onRequest reaches onGiftClaim; an implementer that overrides a default method loses this
     * mapping.
     */
    default void onRequest(VIPGiftHostModel gift, int position) {
        onGiftClaim(gift, position);
    }
}
