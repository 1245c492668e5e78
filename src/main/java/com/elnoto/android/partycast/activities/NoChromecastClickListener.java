/*
 * Click handler that keeps its EnterNameActivity and, on any tap, calls setCardVisible(true) on
 * it.
 */
package com.elnoto.android.partycast.activities;

import android.view.View;

/**
 * A tap on the no-device hint dismisses its card.
 */
class NoChromecastClickListener implements View.OnClickListener {

    final EnterNameActivity activity;

    NoChromecastClickListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setCardVisible(true);
    }
}
