/*
 * Handles the result of a reward claim. On success it closes the reward dialog and the loader and
 * removes the offer UI through the helper. It then starts registration, which either redirects to
 * the returned URL or shows the error as a tooltip. On failure it closes only the loader,
 * re-enables the reward dialog so the claim can be retried, and shows a fixed error tooltip.
 */
package com.welritia.kgen;

import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.interfaces.KGenRegistrationResponseListener;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.screen.dialog.CustomLoaderDialog;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Tooltip;

class RewardClaimResponseListener implements KGenResponseListener {
    final KGenHelper helper;
    final AppCompatActivity activity;
    final CustomLoaderDialog loaderDialog;

    RewardClaimResponseListener(KGenHelper kgenHelper, CustomLoaderDialog customLoaderDialog, AppCompatActivity appCompatActivity) {
        this.helper = kgenHelper;
        this.loaderDialog = customLoaderDialog;
        this.activity = appCompatActivity;
    }

    @Override
    public void onSucceed() {
        KGenStatics.dismissDialog(KGenHelper.getRewardDialog(this.helper));
        KGenStatics.dismissDialog(this.loaderDialog);
        KGenHelper.invokeRemoveOfferUI(this.helper);
        // Registration starts only after the reward and loader dialogs are gone; the true flag is
        // passed on to the helper as given.
        this.helper.startRegistrationProcess(this.activity, true, new KGenRegistrationResponseListener() {
            @Override
            public void onSuccess(String redirectURL) {
                RewardClaimResponseListener.this.helper.redirectTo(RewardClaimResponseListener.this.activity, redirectURL);
            }

            @Override
            public void onFailure(String error) {
                new Tooltip(RewardClaimResponseListener.this.activity, error, false, false);
            }
        });
    }

    @Override
    public void onFailed() {
        KGenStatics.dismissDialog(this.loaderDialog);
        // The reward dialog stays open on failure, so the helper must still hold it here;
        // otherwise the enableClick call would fail on null.
        KGenHelper.getRewardDialog(this.helper).enableClick();
        new Tooltip(this.activity, "Oops! There was a problem with your reward claim. Please try again later.", false, false);
    }
}
