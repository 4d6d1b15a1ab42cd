// Stand-in for Google Mobile Ads (not served here): an ad never loads, so the app's fallbacks run.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
