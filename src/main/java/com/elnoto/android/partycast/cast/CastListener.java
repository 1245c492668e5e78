/*
 * Callback base for cast and game events. A screen subclasses it, as SelectColorCastListener and
 * SelectGameCastListener do, and registers the instance with PartyCastManager.addListener. It must
 * remove the same instance with removeListener when it is destroyed. The methods fall into two
 * groups: low-level cast connection and messaging events, and game-level events derived from
 * receiver messages. Every default body is empty, so an unhandled event is dropped without error.
 */
package com.elnoto.android.partycast.cast;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.elnoto.android.partycast.enums.GameState;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;
import com.elnoto.android.partycast.pojos.ColorItem;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

import java.util.ArrayList;

/**
 * Receives the cast callbacks that CastCallbackDispatcher fans out and the game events that
 * PartyCastManager derives from receiver messages. Every callback is empty here, so a screen
 * overrides only those it reacts to.
 */
public abstract class CastListener {

    // region cast callbacks (CastCallbackDispatcher)
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
    }

    /**
     * The error code is passed through as received. This base class gives it no meaning.
     */
    public void onApplicationDisconnected(int errorCode) {
    }

    public void onApplicationStopFailed(int errorCode) {
    }

    public void onApplicationConnectionFailed(int errorCode) {
    }

    public void onApplicationStatusChanged(String appStatus) {
    }

    /**
     * Receives the raw message text with its namespace, before any game-level parsing into the
     * events further down.
     */
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    }

    /**
     * The Status describes the failed send. A listener that does not override this never learns
     * that a message was lost.
     */
    public void onMessageSendFailed(Status status) {
    }

    /**
     * Connection-level events are kept separate from the application-level ones above.
     */
    public void onConnected() {
    }

    public void onConnectionSuspended(int cause) {
    }

    public void onDisconnected() {
    }

    public void onConnectionFailed(ConnectionResult result) {
    }

    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
    }

    /**
     * The flag reports whether a cast device is currently present. Screens that show or hide their
     * cast button can override this.
     */
    public void onCastAvailabilityChanged(boolean castPresent) {
    }

    public void onConnectivityRecovered() {
    }

    public void onUiVisibilityChanged(boolean visible) {
    }

    public void onReconnectionStatusChanged(int status) {
    }

    public void onDeviceSelected(CastDevice device) {
    }

    /**
     * Both values are passed through unchanged, a resource id and a status code.
     */
    public void onFailed(int resourceId, int statusCode) {
    }
    // endregion

    // region game events (PartyCastManager)
    public void onSimpleMessage(SimpleChromecastMessage message) {
    }

    /**
     * Delivers the whole game list at once. A picker can hand its inner list to an adapter, as
     * SelectGameActivity does with the list it already holds.
     */
    public void onGamesReceived(ChromecastGames games) {
    }

    /**
     * Carries a single chosen game. Its controller field is the value launchGame maps to a screen.
     */
    public void onGameReceived(ChromecastGame game) {
    }

    /**
     * Both update callbacks carry the same GameUpdateMessage type, with game, variable and value
     * fields.
     */
    public void onGameUpdate(GameUpdateMessage message) {
    }

    public void onGameSpecificUpdate(GameUpdateMessage message) {
    }

    public void onGameStateChanged(GameState gameState) {
    }

    /**
     * Receives the same PlayerState values that PictureActivity resets to NONE when it is
     * destroyed.
     */
    public void onPlayerStateChanged(PlayerState playerState) {
    }

    public void onColorReceived(String color) {
    }

    /**
     * Gives the colour list as an ArrayList. A receiver that intends to change it should copy it
     * first, as SelectColorActivity does.
     */
    public void onColorItemsReceived(ArrayList<ColorItem> colorItems) {
    }

    /**
     * The following outcome events carry no data. Only a callback is made.
     */
    public void onPlayerDied() {
    }

    public void onPlayerWon() {
    }

    public void onPlayerCaptured() {
    }

    public void onLadder() {
    }

    public void onSnake() {
    }

    public void onDrop() {
    }

    /**
     * The text comes as a ready string, the same kind that PictureActivity passes on to
     * setScoreText.
     */
    public void onScore(String pointText) {
    }

    public void onWrongAnswer(String wrongText) {
    }

    /**
     * Carries the new name as text, with no previous value.
     */
    public void onPlayerNameChanged(String name) {
    }
    // endregion
}
