/*
 * Keeps the phone-side state of a cast party game and relays messages between the app and the
 * receiver through one shared PartyCastVideoCastManager. A static instance is created by init, or
 * lazily by getInstance, which also records the latest Context for dialogs and version lookups.
 * Incoming JSON goes through onMessageReceived. It unwraps a typed envelope, updates the game
 * list, current game, game and player state or color items, and passes each change to the
 * registered CastListener set. Outgoing text is wrapped by sendMessage and sent on a fixed
 * namespace by sendJson, and every listener callback runs while the set's lock is held.
 */
package com.elnoto.android.partycast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.app.MediaRouteButton;
import android.util.Log;

import com.google.gson.Gson;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.GameState;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;
import com.elnoto.android.partycast.pojos.ChromecastMessage;
import com.elnoto.android.partycast.pojos.ColorItem;
import com.elnoto.android.partycast.pojos.ColorItems;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;
import com.elnoto.android.partycast.pojos.picture.PictureItem;
import com.elnoto.android.partycast.pojos.picture.PictureScore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PartyCastManager {

    /**
     * Last game list received in a games message; it is replaced whole each time, never merged.
     */
    private ChromecastGames games;
    /**
     * Game most recently announced by a game message; set to null whenever a new game list
     * arrives.
     */
    ChromecastGame currentGame;
    /**
     * Most recent update handled by handleGameUpdate, whatever its game or variable; toJson
     * serializes it.
     */
    private GameUpdateMessage lastUpdate;
    private String playerName;
    /**
     * Starts null and becomes NONE only when requestGameInfo calls resetState.
     */
    GameState gameState;
    private String colorValue;
    private PlayerState playerState;
    /**
     * Held for callers; nothing in this class reads or changes it besides its accessors.
     */
    private boolean[] buttonStates;
    /**
     * The last button_one update whose variable was button_enabled, or whatever setButtonUpdate
     * last stored.
     */
    private GameUpdateMessage buttonUpdate;
    private ArrayList<ColorItem> colorItems;
    private ArrayList<PictureItem> pictureItems;
    private ArrayList<PictureScore> pictureScores;

    boolean connected;

    /**
     * Both statics are assigned together by init or initIfNeeded.
     */
    private static PartyCastManager instance;
    private static PartyCastVideoCastManager castManager;
    /**
     * Context recorded by the latest getInstance call; showUpdateDialog and sendVersionCode do
     * nothing while it is null.
     */
    static Context appContext;

    /**
     * Synchronized so add and remove hold its lock, and every loop over it also locks the set,
     * because iterating a synchronized set is not atomic. A listener must not add or remove
     * listeners from inside a callback on the same thread: the lock is reentrant, so the
     * underlying HashSet would be changed mid-iteration.
     */
    final Set<CastListener> listeners = Collections
            .synchronizedSet(new HashSet<CastListener>());

    /**
     * Always builds a new PartyCastManager, discarding earlier state and listeners; initInstance
     * still returns any existing cast manager, so only this wrapper is replaced.
     */
    public static void init(Context context) {
        VideoCastManager cast = PartyCastVideoCastManager.initInstance(
                context, "CAST_APP_ID",
                context.getResources().getString(R.string.namespace));
        cast.enableFeatures(1);
        castManager = (PartyCastVideoCastManager) cast;
        instance = new PartyCastManager();
    }

    /**
     * Creates the cast manager and instance only when no instance exists; the closing
     * ensureInitialized call then finds castManager set and returns at once.
     */
    private static void initIfNeeded(Context context) {
        if (instance == null) {
            VideoCastManager cast = PartyCastVideoCastManager.initInstance(
                    context, "CAST_APP_ID",
                    context.getResources().getString(R.string.namespace));
            cast.enableFeatures(1);
            castManager = (PartyCastVideoCastManager) cast;
            instance = new PartyCastManager();
        }
        ensureInitialized(context);
    }

    /**
     * Puts both states back to NONE without notifying listeners, unlike setGameState and
     * setPlayerState.
     */
    private void resetState() {
        gameState = GameState.NONE;
        playerState = PlayerState.NONE;
    }

    /**
     * Initializes lazily on first use, then records the caller's context, so each call replaces
     * the context used for dialogs.
     */
    public static PartyCastManager getInstance(Context context) {
        ensureInitialized(context);
        PartyCastManager.appContext = context;
        return instance;
    }

    public void setMediaRouteButton(MediaRouteButton mediaRouteButton) {
        castManager.addMediaRouterButton(mediaRouteButton);
    }

    public static void ensureInitialized(Context context) {
        if (castManager == null) {
            initIfNeeded(context);
        }
    }

    public boolean isConnected() {
        // True if either the local flag or castManager's isConnected() reports a connection.
        return connected || castManager.isConnected();
    }

    /**
     * Wraps the payload in the envelope built by ChromecastMessage.getJson, logs it, then sends
     * it; the reply to a get_name request, for example, goes out with type simple.
     */
    public void sendMessage(String type, String msg) {
        String chromecastMessage = ChromecastMessage.getJson(type, msg);
        Log.d("PartyCastManager", "send: " + chromecastMessage);
        sendJson(chromecastMessage);
    }

    /**
     * Sends raw text on the fixed custom namespace; an IOException is only printed, so the message
     * is dropped and the caller is not told.
     */
    public void sendJson(String message) {
        try {
            castManager.sendDataMessage(message,
                    "urn:x-cast:com.elnoto.partycast");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Null listeners are ignored and a listener already present is not added twice; the method
     * lock is taken before the set lock, the same order removeListener uses.
     */
    public synchronized void addListener(CastListener chromecastListener) {
        if (chromecastListener != null) {
            Log.d("PartyCastManager", "registerChromecastListener:"
                    + chromecastListener.getClass().getSimpleName());
            synchronized (listeners) {
                if (!listeners.contains(chromecastListener)) {
                    listeners.add(chromecastListener);
                }
            }
        }
    }

    public synchronized void removeListener(CastListener chromecastListener) {
        if (chromecastListener != null) {
            Log.d("PartyCastManager", "removeChromecastListener:"
                    + chromecastListener.getClass().getSimpleName());
            synchronized (listeners) {
                listeners.remove(chromecastListener);
            }
        }
    }

    /**
     * Clears game and player state without notifying, then registers a new CastCallbackDispatcher
     * built around this manager with the cast manager; each call adds another dispatcher.
     */
    public void requestGameInfo() {
        resetState();
        castManager
                .addVideoCastConsumer(new CastCallbackDispatcher(
                        this));
    }

    /**
     * Parses an envelope whose type selects the branch and whose message field holds a second JSON
     * string, parsed again into the class for that type. Unknown types, and envelopes or inner
     * payloads that parse to null, are ignored. For example, a simple envelope whose inner general
     * message has value get_name makes the manager reply with the stored name, then hands the
     * message to every listener.
     */
    void onMessageReceived(String message) {
        ChromecastMessage chromecastMessage = new Gson().fromJson(message,
                ChromecastMessage.class);
        if (chromecastMessage != null) {
            if (chromecastMessage.type.equals("simple")) {
                SimpleChromecastMessage simpleMsg = new Gson().fromJson(
                        chromecastMessage.message, SimpleChromecastMessage.class);
                if (simpleMsg != null) {
                    if (simpleMsg.type.equals("general")) {
                        if (simpleMsg.value.equals("get_name")) {
                            sendMessage("simple", SimpleChromecastMessage
                                    .getJson("name", AppPreferences
                                            .getInstance().getName()));
                        } else if (simpleMsg.value.equals("update_app")) {
                            showUpdateDialog();
                        }
                    }
                    // Listeners receive every simple message, including get_name and update_app
                    // after those have been handled here.
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onSimpleMessage(simpleMsg);
                            }
                        }
                    }
                }
            } else if (chromecastMessage.type.equals("games")) {
                // The current game is cleared before parsing, so it is dropped even when the list
                // payload parses to null.
                clearCurrentGame();
                ChromecastGames chromecastGames = new Gson().fromJson(
                        chromecastMessage.message, ChromecastGames.class);

                if (chromecastGames != null) {
                    games = chromecastGames;
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onGamesReceived(chromecastGames);
                            }
                        }
                    }
                }
            } else if (chromecastMessage.type.equals("game")) {
                ChromecastGame chromecastGame = new Gson().fromJson(
                        chromecastMessage.message, ChromecastGame.class);
                if (chromecastGame != null) {
                    currentGame = chromecastGame;
                    gameState = GameState.OPEN;
                    // Listeners hear OPEN through onGameStateChanged before onGameReceived
                    // delivers the game itself.
                    notifyGameState();
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onGameReceived(chromecastGame);
                            }
                        }
                    }
                }
            } else if (chromecastMessage.type.equals("game_update")) {
                GameUpdateMessage gameUpdate = new Gson().fromJson(
                        chromecastMessage.message, GameUpdateMessage.class);
                if (gameUpdate != null) {
                    // State changes made in handleGameUpdate reach listeners before they get the
                    // raw update through onGameUpdate.
                    handleGameUpdate(gameUpdate);
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onGameUpdate(gameUpdate);
                            }
                        }
                    }
                }
            } else if (chromecastMessage.type.equals("color_items")) {
                ColorItems mColorItems = new Gson().fromJson(
                        chromecastMessage.message, ColorItems.class);
                if (mColorItems != null) {
                    // Items are stored and announced through setColorItems; no other callback
                    // follows.
                    setColorItems(mColorItems.colorItems);
                }
            }
        }

    }

    private void notifyGameState() {
        if (listeners != null) {
            synchronized (listeners) {
                for (CastListener mCastListener : listeners) {
                    mCastListener.onGameStateChanged(gameState);
                }
            }
        }
    }

    private void notifyPlayerState() {
        if (listeners != null) {
            synchronized (listeners) {
                for (CastListener mCastListener : listeners) {
                    mCastListener.onPlayerStateChanged(playerState);
                }
            }
        }
    }

    /**
     * Dispatches on game, then variable, then value. In the general game, color, game_state and
     * player_state change stored state through the setters, so each change fires its own listener
     * callback; other general variables only forward the value. Updates for any other game go to
     * onGameSpecificUpdate. For example, general, game_state, ended calls setGameState(ENDED) and
     * then setPlayerState(LOBBY), so listeners get two callbacks in that order.
     */
    private void handleGameUpdate(GameUpdateMessage gameUpdate) {
        // the last update is kept so it can be serialized again with toJson()
        lastUpdate = gameUpdate;
        if (gameUpdate.game.equals("general")) {
            if (gameUpdate.variable.equals("color")) {
                // A color update means the round has begun: STARTED and ALIVE are announced before
                // onColorReceived delivers the color.
                setGameState(GameState.STARTED);
                setPlayerState(PlayerState.ALIVE);
                setColorValue(gameUpdate.value);
                if (listeners != null) {
                    synchronized (listeners) {
                        for (CastListener mCastListener : listeners) {
                            mCastListener.onColorReceived(gameUpdate.value);
                        }
                    }
                }
            } else if (gameUpdate.variable.equals("game_state")) {
                if (gameUpdate.value.equals("pause")) {
                    setGameState(GameState.PAUSED);
                } else if (gameUpdate.value.equals("resume")) {
                    setGameState(GameState.RESUMED);
                } else if (gameUpdate.value.equals("ended")) {
                    setGameState(GameState.ENDED);
                    setPlayerState(PlayerState.LOBBY);
                } else if (gameUpdate.value.equals("started")) {
                    // Only the player state changes here; the game state is left as it was.
                    setPlayerState(PlayerState.WAITING_FOR_NEW_ROUND);
                } else if (gameUpdate.value.equals("not_started")) {
                    setPlayerState(PlayerState.LOBBY);
                }
            } else if (gameUpdate.variable.equals("player_state")) {
                if (gameUpdate.value.equals("died")) {
                    setPlayerState(PlayerState.DEATH);
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onPlayerDied();
                            }
                        }
                    }
                } else if (gameUpdate.value.equals("begin_turn")) {
                    setPlayerState(PlayerState.OWN_TURN);
                } else if (gameUpdate.value.equals("end_turn")) {
                    setPlayerState(PlayerState.OTHER_TURN);
                } else if (gameUpdate.value.equals("won")) {
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onPlayerWon();
                            }
                        }
                    }
                } else if (gameUpdate.value.equals("captured")) {
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onPlayerCaptured();
                            }
                        }
                    }
                } else if (gameUpdate.value.equals("ladder")) {
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onLadder();
                            }
                        }
                    }
                } else if (gameUpdate.value.equals("snake")) {
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onSnake();
                            }
                        }
                    }
                } else if (gameUpdate.value.equals("drop")) {
                    if (listeners != null) {
                        synchronized (listeners) {
                            for (CastListener mCastListener : listeners) {
                                mCastListener.onDrop();
                            }
                        }
                    }
                }
            } else if (gameUpdate.variable.equals("score")) {
                // Score and wrong-answer values are passed on as received strings, and nothing is
                // stored.
                if (listeners != null) {
                    synchronized (listeners) {
                        for (CastListener mCastListener : listeners) {
                            mCastListener.onScore(gameUpdate.value);
                        }
                    }
                }
            } else if (gameUpdate.variable.equals("wrong")) {
                if (listeners != null) {
                    synchronized (listeners) {
                        for (CastListener mCastListener : listeners) {
                            mCastListener.onWrongAnswer(gameUpdate.value);
                        }
                    }
                }
            }
        } else if (gameUpdate.game.equals("button_one")) {
            // Every button_one update reaches onGameSpecificUpdate; only button_enabled is also
            // stored and moves the player to BUTTON_ENABLED first.
            if (gameUpdate.variable.equals("button_enabled")) {
                buttonUpdate = gameUpdate;
                setPlayerState(PlayerState.BUTTON_ENABLED);
            }
            if (listeners != null) {
                synchronized (listeners) {
                    for (CastListener mCastListener : listeners) {
                        mCastListener.onGameSpecificUpdate(gameUpdate);
                    }
                }
            }
        } else {
            if (listeners != null) {
                synchronized (listeners) {
                    for (CastListener mCastListener : listeners) {
                        mCastListener.onGameSpecificUpdate(gameUpdate);
                    }
                }
            }
        }
    }

    /**
     * Asks the receiver application to stop; stopSession disconnects instead, printing any of its
     * three checked exceptions and carrying on.
     */
    public void stopApp() {
        castManager.stopApplication();
    }

    public void stopSession() {
        try {
            castManager.disconnect();
        } catch (TransientNetworkDisconnectionException e) {
            e.printStackTrace();
        } catch (NoConnectionException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ChromecastGames getGames() {
        return games;
    }

    public ChromecastGame getCurrentGame() {
        return currentGame;
    }

    /**
     * Silent: no listener is told the game was cleared.
     */
    public void clearCurrentGame() {
        currentGame = null;
    }

    /**
     * Each call notifies listeners, even when the state is unchanged.
     */
    public void setGameState(GameState gameState) {
        this.gameState = gameState;
        notifyGameState();
    }

    public GameState getGameState() {
        return gameState;
    }

    public void setPlayerState(PlayerState state) {
        this.playerState = state;
        notifyPlayerState();
    }

    public PlayerState getPlayerState() {
        return playerState;
    }

    /**
     * The name is stored and announced; the get_name reply reads the name from AppPreferences, not
     * from this field.
     */
    public void setPlayerName(String name) {
        this.playerName = name;
        if (listeners != null) {
            synchronized (listeners) {
                for (CastListener mCastListener : listeners) {
                    mCastListener.onPlayerNameChanged(playerName);
                }
            }
        }
    }

    /**
     * Static so message handling can call it. It needs a recorded context; the positive button
     * hands control to UpdateDialogListener, while cancel has no listener and just closes the
     * dialog.
     */
    public static void showUpdateDialog() {
        if (appContext != null) {
            android.app.AlertDialog.Builder updateDialog = new android.app.AlertDialog.Builder(
                    appContext);
            updateDialog.setTitle(appContext
                    .getString(R.string.warning_update_game_title));
            updateDialog.setMessage(appContext
                    .getString(R.string.warning_update_game_message));
            updateDialog.setNegativeButton(android.R.string.cancel, null);
            updateDialog.setPositiveButton(
                    appContext
                            .getString(R.string.warning_update_game_positive_button),
                    new UpdateDialogListener());
            updateDialog.create().show();
        }
    }

    /**
     * Sends the installed versionCode as a decimal string in a simple message, so 42 becomes "42";
     * a failed package lookup is printed and nothing is sent.
     */
    final void sendVersionCode() {
        if (appContext != null) {
            try {
                int version = appContext.getPackageManager().getPackageInfo(
                        appContext.getPackageName(), 0).versionCode;
                sendMessage(
                        "simple",
                        SimpleChromecastMessage.getJson("version_code",
                                "" + version));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only in ALIVE or OWN_TURN; playerState must have been set first, because the field
     * starts null.
     */
    public boolean isPlayerAlive() {
        return playerState.equals(PlayerState.ALIVE)
                || playerState.equals(PlayerState.OWN_TURN);
    }

    public void setColorValue(String value) {
        this.colorValue = value;
    }

    public String getColorValue() {
        return colorValue;
    }

    /**
     * Stores the array reference as given, so it is shared with whoever calls getButtonStates.
     */
    public void setButtonStates(boolean[] mButtonStates) {
        this.buttonStates = mButtonStates;
    }

    public boolean[] getButtonStates() {
        return buttonStates;
    }

    public void setButtonUpdate(GameUpdateMessage buttonUpdate) {
        this.buttonUpdate = buttonUpdate;
    }

    public GameUpdateMessage getButtonUpdate() {
        return buttonUpdate;
    }

    /**
     * Unlike the picture setters, this one notifies listeners with the new list.
     */
    public void setColorItems(ArrayList<ColorItem> mColorItems) {
        this.colorItems = mColorItems;
        if (listeners != null) {
            synchronized (listeners) {
                for (CastListener mCastListener : listeners) {
                    mCastListener.onColorItemsReceived(colorItems);
                }
            }
        }
    }

    public ArrayList<ColorItem> getColorItems() {
        return colorItems;
    }

    public void setPictureItems(ArrayList<PictureItem> mPictureItems) {
        this.pictureItems = mPictureItems;
    }

    public ArrayList<PictureItem> getPictureItems() {
        return pictureItems;
    }

    public void setPictureScores(ArrayList<PictureScore> mPictureScores) {
        this.pictureScores = mPictureScores;
    }

    public ArrayList<PictureScore> getPictureScores() {
        return pictureScores;
    }

    /**
     * Serializes the last game update with Gson; before any update this yields the JSON literal
     * null.
     */
    public String toJson() {
        return new Gson().toJson(lastUpdate);
    }
}
