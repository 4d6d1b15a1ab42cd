/*
 * Handles the result of the terms dialog shown by Login. Result 1 records acceptance, continues
 * the login, closes the dialogs and may start the age check. Result 2 records refusal and closes
 * the app's task.
 */
package com.miraria;

import org.json.JSONObject;

import utils.C;
import utils.PreferenceManager;

class Login$ResultHandler implements C.DialogCallback {
    /**
     * This is the Login activity whose loginResponse, loginType and userName fields are read after
     * the user accepts.
     */
    final Login owner;

    Login$ResultHandler(Login login) {
        this.owner = login;
    }

    @Override
    public void onAction(int result) {
        if (result == 1) {
            PreferenceManager.setTermsAccepted(true);
            // The login continues before the dialogs are dismissed, and only then is the stored
            // response inspected.
            this.owner.continueLogin();
            Login.getAppConfig(this.owner).dialogManager.dismissAll();
            boolean isActive = false;
            if (this.owner.loginResponse != null) {
                // Decide whether the age check has to be shown
                if (this.owner.loginResponse.has("SBDP") && this.owner.loginResponse.optBoolean("SBDP")) {
                    if (!this.owner.loginResponse.has(Login.getAppConfig(this.owner).keys.ageGate)
                            || this.owner.loginResponse.optInt(Login.getAppConfig(this.owner).keys.ageGate) != 1) {
                        if (!PreferenceManager.isAgeVerified()) {
                            if (!this.owner.loginResponse.has(Login.getAppConfig(this.owner).keys.ageGate)
                                    || PreferenceManager.getLaunchCount() > 1) {
                                isActive = true;
                            }
                        }
                    } else {
                        isActive = true;
                    }
                }

                final JSONObject jsonObj = this.owner.loginResponse;
                final String api = this.owner.loginType;
                if (isActive && jsonObj.has("SBDP") && this.owner.loginResponse.optBoolean("SBDP")) {
                    // The response is processed before the age message appears over it.
                    Login.handleLoginResponse(this.owner, jsonObj, PreferenceManager.getStoredUserId(), this.owner.userName, api);
                    Login.showErrorMessage(this.owner, "This app requires you to be 18 years or older to enter. \n Please enter your Month of Birth & Year in the fields \n below in order to continue.");
                }
            }

        } else if (result == 2) {
            // Any result other than 1 or 2 does nothing.
            owner.finish();
            PreferenceManager.setTermsAccepted(false);
            owner.finishAffinity();
        }
    }
}
