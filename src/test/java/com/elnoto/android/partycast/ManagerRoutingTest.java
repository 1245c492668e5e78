/*
 * Checks how PartyCastManager turns receiver messages into its game state, player state, current
 * game and stored button update, and which CastListener callbacks it fires and in what order. Each
 * test first reaches game selection through connectToGameSelection and then registers a Recorder.
 * It feeds messages in with update and receive, and compares both the manager's getters and the
 * recorder's list. The recorder is added only after the connection, so its list holds just the
 * events caused by messages sent inside the test.
 */
package com.elnoto.android.partycast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.GameState;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * PartyCastManager's routing of receiver messages into state and listener callbacks.
 */
public class ManagerRoutingTest extends AppTestBase {

    /**
     * Each callback becomes one short string: a fixed prefix plus the single field the tests care
     * about. This lets a whole sequence of callbacks be checked with one assertEquals on the list,
     * where both order and duplicates count.
     */
    static class Recorder extends CastListener {
        final List<String> events = new ArrayList<String>();

        @Override public void onGamesReceived(ChromecastGames games) { events.add("games"); }
        @Override public void onGameReceived(ChromecastGame game) { events.add("game " + game.name); }
        @Override public void onGameStateChanged(GameState state) { events.add("game state " + state); }
        @Override public void onPlayerStateChanged(PlayerState state) { events.add("player state " + state); }
        @Override public void onColorReceived(String color) { events.add("color " + color); }
        @Override public void onPlayerDied() { events.add("died"); }
        @Override public void onPlayerWon() { events.add("won"); }
        @Override public void onScore(String text) { events.add("score " + text); }
        @Override public void onGameUpdate(GameUpdateMessage message) { events.add("update " + message.variable); }
        @Override public void onGameSpecificUpdate(GameUpdateMessage message) { events.add("specific " + message.game); }
        @Override public void onSimpleMessage(SimpleChromecastMessage message) { events.add("simple " + message.value); }
    }

    private PartyCastManager manager;
    private Recorder recorder;

    /**
     * The manager is fetched after the connection so the test holds the same singleton the app
     * screens use. The listener is added last, so events fired during the connection itself are
     * never recorded.
     */
    private void connect() throws Exception {
        connectToGameSelection();
        manager = PartyCastManager.getInstance(RuntimeEnvironment.getApplication());
        recorder = new Recorder();
        manager.addListener(recorder);
    }

    /**
     * Each game_state value is sent in turn and the states read straight after. After "started"
     * the game state still reads RESUMED, and the player is waiting for a new round. "not_started"
     * moves the player back to LOBBY.
     */
    @Test
    public void gameStateValuesSetTheirStates() throws Exception {
        connect();
        update("general", "game_state", "pause");
        assertEquals(GameState.PAUSED, manager.getGameState());
        update("general", "game_state", "resume");
        assertEquals(GameState.RESUMED, manager.getGameState());
        update("general", "game_state", "started");
        assertEquals(GameState.RESUMED, manager.getGameState());
        assertEquals(PlayerState.WAITING_FOR_NEW_ROUND, manager.getPlayerState());
        update("general", "game_state", "not_started");
        assertEquals(PlayerState.LOBBY, manager.getPlayerState());
        update("general", "game_state", "ended");
        assertEquals(GameState.ENDED, manager.getGameState());
        // An unrecognised value changes neither state: ENDED and LOBBY from the steps before are
        // still in place.
        update("general", "game_state", "unknown");
        assertEquals(GameState.ENDED, manager.getGameState());
        assertEquals(PlayerState.LOBBY, manager.getPlayerState());
    }

    /**
     * The expected list shows that a specific callback always comes before the generic
     * onGameUpdate for the same message. The colour update here is also preceded by "game state
     * STARTED" and "player state ALIVE". "died" fires a DEATH state change and then onPlayerDied,
     * while "won" fires onPlayerWon with no state change of its own.
     */
    @Test
    public void playerUpdatesChangeStateBeforeTheirEvents() throws Exception {
        connect();
        update("general", "color", "#3F51B5");
        update("general", "player_state", "begin_turn");
        update("general", "player_state", "died");
        update("general", "player_state", "won");
        update("general", "score", "+2");
        assertEquals(java.util.Arrays.asList(
                "game state STARTED", "player state ALIVE", "color #3F51B5", "update color",
                "player state OWN_TURN", "update player_state",
                "player state DEATH", "died", "update player_state",
                "won", "update player_state",
                "score +2", "update score"), recorder.events);
        assertEquals("#3F51B5", manager.getColorValue());
        // After "died" followed by "won", the player is still not alive, so a win does not restore
        // the alive flag.
        assertTrue(!manager.isPlayerAlive());
    }

    @Test
    public void gameMessagesSetAndClearTheCurrentGame() throws Exception {
        connect();
        // A single game message sets the current game and opens the game (state OPEN). A later
        // games list clears the current game again and stores the new list.
        receive("game", ChromecastGame.getJson("Snake", "direction_four", "4", "snake.png"));
        assertEquals("Snake", manager.getCurrentGame().name);
        assertEquals(GameState.OPEN, manager.getGameState());

        receive("games", ChromecastGames.getJson(games(game("Snake", "direction_four")).games));
        assertNull(manager.getCurrentGame());
        assertEquals(1, manager.getGames().games.size());

        // Button updates are kept for the button screen; every other game goes on as game-specific.
        update("button_one", "button_enabled", "Go");
        // A button_one update sets BUTTON_ENABLED, keeps the update's value for the button screen,
        // and fires the specific callback before the generic one.
        assertEquals(PlayerState.BUTTON_ENABLED, manager.getPlayerState());
        assertEquals("Go", manager.getButtonUpdate().value);
        // A ludo update fires only the specific and generic callbacks. The player state at the end
        // shows it did not move the player out of BUTTON_ENABLED.
        update("ludo", "pawns", "{}");

        // A simple message reaches onSimpleMessage, while an unknown message type produces no
        // callback at all.
        receive("simple", SimpleChromecastMessage.getJson("general", "other"));
        receive("unknown", "{}");
        // Bodies that parse to nothing are skipped.
        receive("game_update", "");
        receive("color_items", "");
        // The skipped empty bodies leave the state set by the button update untouched.
        assertEquals(PlayerState.BUTTON_ENABLED, manager.getPlayerState());
        assertEquals(java.util.Arrays.asList("game state OPEN", "game Snake", "games",
                "player state BUTTON_ENABLED", "specific button_one", "update button_enabled",
                "specific ludo", "update pawns", "simple other"), recorder.events);
    }
}
