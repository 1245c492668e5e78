/*
 * Handles the end of billing setup for the splash screen. When setup succeeds and an update
 * checker exists, it starts an inventory query with the activity's listener; otherwise it goes
 * straight to name entry.
 */
package com.elnoto.android.partycast.activities;

import com.elnoto.android.partycast.b.BillingResult;

class SplashInitListener implements com.elnoto.android.partycast.b.SetupFinishedListener {
  final SplashActivity activity;
  SplashInitListener(SplashActivity splashActivity) {
    activity = splashActivity;
  }
  @Override
  public void onSetupFinished(BillingResult result) {
    if (!result.isSuccess()) {
      activity.goToEnterName();
    } else {
      if (activity.updateChecker == null) {
        activity.goToEnterName();
      } else {
        activity.updateChecker.queryInventoryAsync(activity.updateListener);
      }
    }
  }
}
