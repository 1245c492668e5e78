/*
 * Reacts to cast events on the name-entry screen. When the receiver app connects, it logs the
 * connection, resets the game state, saves the typed name and opens game selection in place of
 * this screen. Availability changes switch between the buttons and the no-Chromecast text, and
 * tell the activity whether the card should show.
 */
package com.elnoto.android.partycast.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.cast.ApplicationMetadata;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.GameState;

class EnterNameCastListener extends CastListener {

    final EnterNameActivity activity;

    EnterNameCastListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String sessionID, String applicationStatus, boolean wasLaunched) {
        // wasLaunched goes into the label as text, e.g. "wasLaunched: true".
        activity.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(activity.translate("Connected"))
                .setAction(activity.translate("EnterNameActivity"))
                .setLabel(activity.translate("wasLaunched: " + wasLaunched))
                .build());
        EnterNameActivity.castManager.setGameState(GameState.NONE);
        // The name is read from the input at connect time, so the text present at that moment is
        // what gets saved.
        AppPreferences.getInstance().setName(activity.nameInput.getText().toString());
        Intent i = new Intent(activity, SelectGameActivity.class);
        // SINGLE_TOP reuses a game list already on top. finish removes this screen, so back does
        // not return to it.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    @Override
    public void onCastAvailabilityChanged(boolean visible) {
        // The buttons and the no-Chromecast text are always opposite: one visible, the other gone.
        activity.buttonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        activity.noChromecastText.setVisibility(visible ? View.GONE : View.VISIBLE);
        activity.setCardVisible(visible);
    }
}
