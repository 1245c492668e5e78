/*
 * Drives the game-list screen from cast events. A received game list is shown and handed to the
 * adapter. A single received game is launched through the activity. A disconnect closes the
 * screen. The media route button follows cast availability.
 */
package com.elnoto.android.partycast.activities;

import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;

class SelectGameCastListener extends CastListener {

    final SelectGameActivity activity;

    SelectGameCastListener(SelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String sessionID, String applicationStatus, boolean wasLaunched) {
    }

    @Override
    public void onCastAvailabilityChanged(boolean visible) {
        activity.mediaRouteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGamesReceived(ChromecastGames games) {
        // A message without a games array leaves the current view unchanged.
        if (games.games != null) {
            // The list is made visible before the adapter receives the games.
            activity.showGameList();
            activity.gameAdapter.setGames(games.games);
        }
    }

    @Override
    public void onGameReceived(ChromecastGame game) {
        // Launching is left to the activity, which gets the game object as it was received.
        activity.launchGame(game);
    }

    @Override
    public void onDisconnected() {
        // The session ended: the dispatcher opens the name screen, and this list closes.
        activity.finish();
    }
}
