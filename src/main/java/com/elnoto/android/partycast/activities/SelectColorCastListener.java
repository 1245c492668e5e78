/*
 * Keeps the media route button on the color-selection screen in step with cast availability.
 * Connection events are ignored.
 */
package com.elnoto.android.partycast.activities;

import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.elnoto.android.partycast.cast.CastListener;

class SelectColorCastListener extends CastListener {

    final SelectColorActivity activity;

    SelectColorCastListener(SelectColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String sessionID, String applicationStatus, boolean wasLaunched) {
    }

    @Override
    public void onCastAvailabilityChanged(boolean visible) {
        // VISIBLE when a cast device is available. Otherwise GONE, so the button also gives up its
        // space.
        activity.mediaRouteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
