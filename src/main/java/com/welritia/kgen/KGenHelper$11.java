package com.welritia.kgen;

import androidx.appcompat.app.AppCompatActivity;

import com.welritia.kgen.interfaces.KGenRegistrationResponseListener;
import com.welritia.kgen.interfaces.KGenResponseListener;
import com.welritia.kgen.screen.dialog.CustomLoaderDialog;
import com.welritia.kgen.utilities.KGenStatics;
import com.welritia.kgen.utilities.Tooltip;

/**
 * Handles the result of a reward claim. Both outcomes close the offer loader dialog.
 */
class KGenHelper$11 implements KGenResponseListener {
    final KGenHelper this$0;
    final AppCompatActivity val$activity;
    final CustomLoaderDialog val$festivalOfferLoaderDialog;

    KGenHelper$11(KGenHelper kgenHelper, CustomLoaderDialog customLoaderDialog, AppCompatActivity appCompatActivity) {
        this.this$0 = kgenHelper;
        this.val$festivalOfferLoaderDialog = customLoaderDialog;
        this.val$activity = appCompatActivity;
    }

    @Override
    public void onSucceed() {
        KGenStatics.dismissDialog(KGenHelper.getRewardDialog(this.this$0));
        KGenStatics.dismissDialog(this.val$festivalOfferLoaderDialog);
        KGenHelper.invokeRemoveOfferUI(this.this$0);
        // Registration starts only after the dialogs are dismissed and the offer UI is removed.
        this.this$0.startRegistrationProcess(this.val$activity, true, new KGenRegistrationResponseListener() {
            @Override
            public void onSuccess(String redirectURL) {
                KGenHelper$11.this.this$0.redirectTo(KGenHelper$11.this.val$activity, redirectURL);
            }

            @Override
            public void onFailure(String error) {
                // Registration errors are shown as a tooltip on the same activity.
                new Tooltip(KGenHelper$11.this.val$activity, error, false, false);
            }
        });
    }

    @Override
    public void onFailed() {
        KGenStatics.dismissDialog(this.val$festivalOfferLoaderDialog);
        // The reward dialog stays open on failure and its clicks are re-enabled, so the claim can
        // be tried again.
        KGenHelper.getRewardDialog(this.this$0).enableClick();
        new Tooltip(this.val$activity, "Oops! There was a problem with your reward claim. Please try again later.", false, false);
    }
}
