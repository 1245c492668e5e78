/*
 * Game picker screen. onCreate shows any game list the manager already holds, or otherwise leaves
 * the waiting text up, and then registers a cast listener. The listener and the item listener both
 * hold this activity and use gameLaunched, showGameList and launchGame. launchGame maps the game's
 * controller name to a screen, starts it and finishes this one. The listener is removed in
 * onDestroy.
 */
package com.elnoto.android.partycast.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.adapter.GameAdapter;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.Controller.ControllerType;
import com.elnoto.android.partycast.pojos.ChromecastGame;
import com.elnoto.android.partycast.pojos.ChromecastGames;

/**
 * Lists the games the receiver offers. A pick is sent to the receiver, and the receiver's "game"
 * answer opens that game's controller screen.
 */
public class SelectGameActivity extends BaseToolbarActivity {

    PartyCastManager castManager;
    MediaRouteButton mediaRouteButton;
    /**
     * Built at construction time, so the adapter exists before onCreate attaches it and before any
     * listener callback can fill it.
     */
    GameAdapter gameAdapter = new GameAdapter(new SelectGameItemListener(this));
    /**
     * Set by the first allowed pick and cleared once a controller screen opens.
     */
    boolean gameLaunched;
    /**
     * Kept in a field so that the same instance is removed in onDestroy.
     */
    private CastListener castListener = new SelectGameCastListener(this);
    private View waitingText;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitingText = findViewById(R.id.select_game_waiting);
        recyclerView = (RecyclerView) findViewById(R.id.select_game_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(gameAdapter);

        castManager = PartyCastManager.getInstance(this);
        mediaRouteButton = (MediaRouteButton) findViewById(R.id.toolbar_media_route_button);
        mediaRouteButton.setVisibility(castManager.isConnected() ? View.VISIBLE : View.GONE);
        castManager.setMediaRouteButton(mediaRouteButton);

        // Games that arrived before this screen existed are shown at once.
        ChromecastGames games = castManager.getGames();
        // Both the wrapper and its inner list must be present. Otherwise the waiting text stays up
        // until the listener brings a list.
        if (games != null && games.games != null) {
            showGameList();
            gameAdapter.setGames(games.games);
        }
        // Registered after the initial fill, so later game lists and the receiver's answer reach
        // this screen through castListener.
        castManager.addListener(castListener);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    protected int getAdViewId() {
        return R.id.select_game_adview;
    }

    @Override
    protected String getScreenName() {
        return "SelectGameActivity";
    }
    // endregion

    void showGameList() {
        // The waiting text and the list are swapped rather than overlaid, so only one of them is
        // ever visible.
        waitingText.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the controller screen for the game's controller type and closes this list, so no
     * listener is left under the game; an unknown type opens nothing.
     */
    void launchGame(ChromecastGame game) {
        // The controller name is compared through the constant's getName(), so a null
        // game.controller matches nothing instead of throwing.
        Class<?> screen = null;
        if (ControllerType.DIRECTION_FOUR.getName().equals(game.controller)) {
            screen = DirectionFourActivity.class;
        } else if (ControllerType.DIRECTION_FOUR_BUTTON_ONE.getName().equals(game.controller)) {
            screen = DirectionFourButtonOneActivity.class;
        } else if (ControllerType.DIGITS_TEN.getName().equals(game.controller)) {
            screen = DigitsTenActivity.class;
        } else if (ControllerType.BUTTON_ONE.getName().equals(game.controller)) {
            screen = ButtonOneActivity.class;
        } else if (ControllerType.LUDO.getName().equals(game.controller)
                || ControllerType.SNAKES_STONES.getName().equals(game.controller)) {
            // Ludo and snakes-and-stones games share one controller screen.
            screen = LudoActivity2.class;
        } else if (ControllerType.KEEZEN.getName().equals(game.controller)) {
            screen = KeezenActivity.class;
        } else if (ControllerType.PICTURE.getName().equals(game.controller)) {
            screen = PictureActivity.class;
        }
        // An unrecognised controller leaves this list open and starts nothing.
        if (screen != null) {
            startActivity(new Intent(this, screen));
            finish();
        }
        // Reset in both cases, so after an unknown type the user can pick again.
        gameLaunched = false;
    }

    @Override
    public void onDestroy() {
        // Removing the listener before super.onDestroy stops launchGame from being reached on a
        // screen that is already gone.
        castManager.removeListener(castListener);
        super.onDestroy();
    }
}
