/*
 * Relays cast events to a running game screen. Sound and vibration events map one-to-one onto
 * BaseGameActivity's feedback methods. State, update and name-change messages go to the screen's
 * abstract hooks. Color events either tint the screen or open color selection. Receiving the game
 * list is treated as the game having stopped: the state is reset and game selection replaces the
 * screen. A disconnect closes the screen.
 */
package com.elnoto.android.partycast.activities;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.cast.ApplicationMetadata;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.GameState;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.ChromecastGames;
import com.elnoto.android.partycast.pojos.ColorItem;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;

import java.util.ArrayList;

class GameCastListener extends CastListener {

    final BaseGameActivity activity;

    GameCastListener(BaseGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String sessionID, String applicationStatus, boolean wasLaunched) {

    }

    @Override
    public void onCastAvailabilityChanged(boolean visible) {
        // This listener is registered only in the branch of initializeCasting that assigns
        // mediaRouteButton, so the button is not null here.
        activity.mediaRouteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPlayerNameChanged(String text) {
        // A player-name change arrives as plain text and goes to the screen's text hook.
        activity.onTextMessageReceived(text);
    }

    @Override
    public void onGamesReceived(ChromecastGames games) {
        activity.tracker.send(new HitBuilders.EventBuilder()
                .setCategory(activity.translate("Game update"))
                .setAction(activity.translate("stopped game"))
                .build());
        // The state is reset to NONE before game selection opens. SINGLE_TOP reuses a list already
        // on top, and finish removes the game screen from the back stack.
        activity.castController.setGameState(GameState.NONE);
        Intent i = new Intent(activity, SelectGameActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    @Override
    public void onPlayerStateChanged(PlayerState state) {
        activity.onPlayerStateChanged(state);
    }

    @Override
    public void onColorReceived(String color) {
        activity.applyPlayerColor(color);
    }

    @Override
    public void onColorItemsReceived(ArrayList<ColorItem> colorItems) {
        // A null list is ignored. Each non-null list opens a new color picker; unlike
        // openColorSelectIfWaiting, the player state is not checked.
        if (colorItems != null) {
            Intent intent = new Intent(activity, SelectColorActivity.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onPlayerDied() {
        activity.playGameOverFeedback();
    }

    @Override
    public void onScore(String pointText) {
        activity.playPointFeedback(pointText);
    }

    @Override
    public void onWrongAnswer(String eliminatedText) {
        activity.playEliminatedFeedback(eliminatedText);
    }

    @Override
    public void onPlayerWon() {
        activity.playVictorySound();
    }

    @Override
    public void onPlayerCaptured() {
        // Capture gets the long 500 ms variant, while onPlayerDied gets the 250 ms one.
        activity.playGameOverLongFeedback();
    }

    @Override
    public void onLadder() {
        activity.playLadderFeedback();
    }

    @Override
    public void onSnake() {
        activity.playSnakeFeedback();
    }

    @Override
    public void onDrop() {
        // A drop uses the connect sound with a 100 ms buzz.
        activity.playConnectFeedback();
    }

    @Override
    public void onDisconnected() {
        // Closes the screen without opening another.
        activity.finish();
    }

    @Override
    public void onGameUpdate(GameUpdateMessage message) {
        activity.onGameUpdate(message);
    }
}
