/*
 * Sends four directions plus an "ok" action from a D-pad with a centre button to the cast
 * receiver. The stored controller name is checked at creation and on each text message, but only
 * one fragment type exists, so every name ends up showing the centre D-pad and storing "D-Pad
 * Center". Each of the five callbacks sends a prebuilt message on the "simple" channel, and the ok
 * press also ends the player's turn locally. Player-state changes enable the pad in ALIVE and
 * OWN_TURN only.
 */
package com.elnoto.android.partycast.activities;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.fragments.BaseDpadFragment;
import com.elnoto.android.partycast.fragments.DpadCallbacks;
import com.elnoto.android.partycast.fragments.DpadCenterFragment;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

public class DirectionFourButtonOneActivity
        extends BaseGameActivity
        implements DpadCallbacks {

    private static final String MESSAGE_UP = SimpleChromecastMessage.getJson("direction", "up");
    private static final String MESSAGE_RIGHT = SimpleChromecastMessage.getJson("direction", "right");
    private static final String MESSAGE_DOWN = SimpleChromecastMessage.getJson("direction", "down");
    private static final String MESSAGE_LEFT = SimpleChromecastMessage.getJson("direction", "left");
    /**
     * The ok action is sent under the same "direction" key as the four moves, with value "ok".
     */
    private static final String MESSAGE_OK = SimpleChromecastMessage.getJson("direction", "ok");
    /**
     * Null until setController runs with a current game.
     */
    private BaseDpadFragment controllerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initController();
    }

    @Override
    protected void onTextMessageReceived(String message) {
        setController(message);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_direction_four_button_one;
    }

    @Override
    protected int getAdViewId() {
        return R.id.direction_four_button_one_adview;
    }

    @Override
    protected String getScreenName() {
        return "DirectionFourButtonOneActivity";
    }
    // endregion

    // region controller
    private void initController() {
        setController(AppPreferences.getInstance().getDirectionFourButtonOneController());
    }

    private void setController(String controller) {
        // No current game means no change at all: nothing stored, no fragment built.
        if (castController.getCurrentGame() != null) {
            AppPreferences.getInstance().setDirectionFourButtonOneController(controller);
            // Matching only controls the analytics event; both branches create the same fragment,
            // and a non-matching name such as "Joystick" is stored and then reset to the default.
            if (controller.equals("D-Pad Center")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Direction four Button One"))
                        .setAction(PartyCastApp.identity("D-Pad Center"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = DpadCenterFragment.newInstance();
            } else {
                controllerFragment = DpadCenterFragment.newInstance();
                AppPreferences.getInstance().setDirectionFourButtonOneController("D-Pad Center");
            }
            showController();
        }
    }
    // endregion

    private void showController() {
        // Skips the transaction while finishing or after the instance state is saved.
        if (!isFinishing() && !instanceStateSaved) {
            getFragmentManager().beginTransaction().replace(R.id.controller_container, controllerFragment).commitAllowingStateLoss();
        }
    }

    // region button callback
    @Override
    public void onPawnOneClicked() {
        // up
        castController.sendMessage("simple", MESSAGE_UP);
    }

    @Override
    public void onPawnTwoClicked() {
        // right
        castController.sendMessage("simple", MESSAGE_RIGHT);
    }

    @Override
    public void onPawnThreeClicked() {
        // down
        castController.sendMessage("simple", MESSAGE_DOWN);
    }

    @Override
    public void onPawnFourClicked2() {
        // left
        castController.sendMessage("simple", MESSAGE_LEFT);
    }

    /**
     * onPawnFourClicked is the centre button, separate from onPawnFourClicked2, which sends left.
     */
    @Override
    public void onPawnFourClicked() {
        // ok
        castController.sendMessage("simple", MESSAGE_OK);
        // In OWN_TURN the ok press passes the turn: the state is set to OTHER_TURN and the pad is
        // disabled right away, without waiting for the receiver. In any other state only the
        // message is sent.
        if (castController.getPlayerState() == PlayerState.OWN_TURN) {
            castController.setPlayerState(PlayerState.OTHER_TURN);
            controllerFragment.setEnabled(false);
        }
    }
    // endregion

    // region dynamic message callbacks
    @Override
    protected void onPlayerStateChanged(PlayerState newState) {
        // Any state other than ALIVE and OWN_TURN, OTHER_TURN included, disables the pad.
        if (newState == PlayerState.ALIVE) {
            controllerFragment.setEnabled(true);
        } else if (newState == PlayerState.OWN_TURN) {
            controllerFragment.setEnabled(true);
        } else {
            controllerFragment.setEnabled(false);
        }
    }

    @Override
    protected void onColorChanged(String color) {
        // no op
    }

    @Override
    protected void onGameUpdate(GameUpdateMessage gameUpdateItem) {
        // no op
    }

    @Override
    protected void onPointScoredMessage(String color) {
        // no op
    }

    @Override
    protected void onEliminatedMessage(String color) {
        // no op
    }
    // endregion
}
