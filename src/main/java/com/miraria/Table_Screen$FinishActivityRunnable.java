/*
 * Hides the loading view, then finishes the app's current activity unless it is a Table_Screen,
 * Store, Maintenance or KGenLeaderboardWalletActivity.
 */
package com.miraria;

import android.app.Activity;
import android.view.View;

import com.welritia.kgen.screen.activity.KGenLeaderboardWalletActivity;

class Table_Screen$FinishActivityRunnable implements Runnable {
 final Table_Screen tableScreen;

 Table_Screen$FinishActivityRunnable(Table_Screen tableScreen) {
  this.tableScreen = tableScreen;
 }

 @Override
 public void run() {
  tableScreen.loadingView.setVisibility(View.GONE);
  Activity activity = tableScreen.app.currentActivity;
  if (!(activity instanceof Table_Screen) && !(activity instanceof Store)
   && !(activity instanceof Maintenance)
   && !(activity instanceof KGenLeaderboardWalletActivity)) {
   activity.finish();
  }

 }
}
