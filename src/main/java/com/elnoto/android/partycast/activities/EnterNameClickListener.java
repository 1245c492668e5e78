/*
 * Turns a click on any view it is attached to into a click on the activity's media route button,
 * which opens the same cast device picker.
 */
package com.elnoto.android.partycast.activities;

import android.view.View;

class EnterNameClickListener implements View.OnClickListener {

    final EnterNameActivity activity;

    EnterNameClickListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mediaRouteButton.performClick();
    }
}
