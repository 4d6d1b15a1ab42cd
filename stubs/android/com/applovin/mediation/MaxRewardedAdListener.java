// Stand-in for AppLovin MAX (not served here): an ad never loads, so the app's fallbacks run.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
