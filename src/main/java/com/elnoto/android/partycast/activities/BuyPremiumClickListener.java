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
        activity.tracker.a(new HitBuilders.EventBuilder()
                .a(PartyCastApp.identity("Click"))
                .b(PartyCastApp.identity("BuyPremium"))
                .a());
        activity.loadAd();
    }
}
