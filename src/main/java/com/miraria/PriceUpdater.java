/*
 * Runnable that onSkuDetailsResponse posts through runOnUiThread; it writes the store's price text
 * onto the price label and buy button and recomputes the activity's unit-price line in the store
 * currency.
 */
package com.miraria;

class PriceUpdater implements Runnable
{

    private final Activity_SpecialOffer activity;
    private final String priceText;
    private final Double price;
    private final String currencyCode;

    PriceUpdater(Activity_SpecialOffer activity, String priceText, Double price, String currencyCode)
    {
        this.activity = activity;
        this.priceText = priceText;
        this.price = price;
        this.currencyCode = currencyCode;
    }

    @Override
    public void run()
    {
        activity.viewBinding.priceText.setText(priceText);

        // Same branch order as populateOffer. With chips 1000, bonus 500, price 4.99 and USD the
        // line shows 500 * 4.99 / 1000 = 2.495 after "$ "; when no branch applies, only the price
        // texts change.
        if (activity.chipsAmount + activity.chipsBonus > 0 && activity.coinsAmount + activity.coinsBonus > 0)
        {
            activity.viewBinding.unitPriceText.setText(activity.getResources().getString(R.string.per_chip_price) + " " + Activity_SpecialOffer.convertedPriceFor(activity, price, currencyCode, activity.chipsBonus, activity.chipsAmount));

        }
        else if (activity.chipsAmount > 0 && activity.chipsBonus > 0)
        {
            activity.viewBinding.unitPriceText.setText(activity.getResources().getString(R.string.per_chip_price) + " " + Activity_SpecialOffer.convertedPriceFor(activity, price, currencyCode, activity.chipsBonus, activity.chipsAmount));
        }
        else
        {
            if (activity.coinsAmount > 0 && activity.coinsBonus > 0)
            {
                activity.viewBinding.unitPriceText.setText(activity.getResources().getString(R.string.per_chip_price) + " " + Activity_SpecialOffer.convertedPriceFor(activity, price, currencyCode, activity.coinsBonus, activity.coinsAmount));

            }
        }
        activity.viewBinding.buyButton.setText(priceText);
    }
}
