/*
 * Click handler for the buy-premium button. It sends a Click / BuyPremium analytics event and then
 * calls the activity's loadAd.
 */
package com.elnoto.android.partycast.activities;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.PartyCastApp;

class BuyPremiumClickListener implements View.OnClickListener {

    final InAppBillingActivity activity;

    BuyPremiumClickListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(PartyCastApp.identity("Click"))
                .setAction(PartyCastApp.identity("BuyPremium"))
                .build());
        // After tracking, loadAd on the activity is the only action taken.
        activity.loadAd();
    }
}
