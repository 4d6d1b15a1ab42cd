/*
 * Passes rewarded-ad events back to the owning UnityAdDialoge. A reward sets the dialog's flag,
 * and when the ad closes that flag decides between two outcomes: posting a CADR event with the
 * rewarded key mapped to true, or showing a cancellation toast.
 */
package com.miraria;

import android.widget.Toast;

import app.ads.AdCallback;

import org.json.JSONException;
import org.json.JSONObject;

import utils.EventSender;

/**
 * Callback for the rewarded ad shown from UnityAdDialoge.
 * Sends the claim event when the ad is hidden after a reward was earned.
 */
class RewardAdCallback extends AdCallback {
    final UnityAdDialoge dialog;

    RewardAdCallback(UnityAdDialoge dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRewarded() {
        super.onRewarded();
        UnityAdDialoge.setRewardEarned(dialog, true);
    }

    @Override
    public void onHidden() {
        super.onHidden();
        (new StringBuilder()).append("PostEventData: Data....isChipsVideoclickandarmain...").append(UnityAdDialoge.isRewardEarned(dialog));
        if (UnityAdDialoge.isRewardEarned(dialog)) {
            try {
                // The body holds one key, named by gameUtils.apiKeys.rewardedKey. If building it
                // throws a JSONException, the stack trace is only printed and no event is sent.
                JSONObject postData = (new JSONObject())
                        .put(UnityAdDialoge.getGameUtils(dialog).apiKeys.rewardedKey, true);
                EventSender.sendEvent(postData, "CADR");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            // The dialog is an activity, so it serves as the Toast context.
            Toast.makeText(dialog, "Reward Cancelled!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDisplayFailed(String errorMsg) {
        super.onDisplayFailed(errorMsg);
        (new StringBuilder()).append("PostEventData: Data....adError...").append(errorMsg);
    }
}
