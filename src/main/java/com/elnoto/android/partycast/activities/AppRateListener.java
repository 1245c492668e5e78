/*
 * Reports each press of a button in the app-rate prompt to the name screen's analytics tracker as
 * a Clicked event.
 */
package com.elnoto.android.partycast.activities;

import com.google.android.gms.analytics.HitBuilders;

import hotchemi.android.rate.OnClickButtonListener;

class AppRateListener implements OnClickButtonListener {

    final EnterNameActivity activity;

    AppRateListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickButton(int which) {
        // The button code goes into the label as text, e.g. which 1 gives "which: 1", before
        // passing through translate.
        activity.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(activity.translate("AppRate"))
                .setAction("Clicked")
                .setLabel(activity.translate("which: " + which))
                .build());
    }
}
