/*
 * Declares two argument-free callbacks that implementers run for UI actions.
 */
package com.welritia.kgen.interfaces;

public interface KGenLeaderboardWalletClickListener {
    void onPlayBtnClicked();

    void showInfoPopup();
}
