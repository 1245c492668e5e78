/*
 * Handles the inventory query result on the splash screen. It records whether the premium item is
 * owned, logs that as a "HasPremium" analytics event, and then moves on to name entry. A missing
 * checker or a failed query goes to name entry without touching the stored premium flag.
 */
package com.elnoto.android.partycast.activities;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.b.BillingResult;
import com.elnoto.android.partycast.b.Inventory;
import com.elnoto.android.partycast.b.Purchase;
import com.elnoto.android.partycast.b.QueryInventoryFinishedListener;

class SplashInventoryListener implements QueryInventoryFinishedListener {
  final SplashActivity activity;

  SplashInventoryListener(SplashActivity splashActivity) {
    activity = splashActivity;
  }

  @Override
  public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
    if (activity.updateChecker == null) {
      activity.goToEnterName();
      return;
    }

    if (result.isFailure()) {
      activity.goToEnterName();
    } else {
      Purchase purchase = inv.getPurchase("com.elnoto.android.partycast.premium");
      /*
       * Checking the purchase.
       */
      if (purchase != null && activity.handleUpdateResult(purchase)) {
        AppPreferences.getInstance().setPremiumPurchased(activity);
        activity.tracker.send(
            new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Splash"))
                .setAction(PartyCastApp.identity("HasPremium"))
                .setLabel(PartyCastApp.identity("true"))
                .build());
      } else {
        AppPreferences.getInstance().removePremiumFlag(activity);
        activity.tracker.send(
            new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Splash"))
                .setAction(PartyCastApp.identity("HasPremium"))
                .setLabel(PartyCastApp.identity("false"))
                .build());
      }
      activity.goToEnterName();
    }
  }
}
