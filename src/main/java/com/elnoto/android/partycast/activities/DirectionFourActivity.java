/*
 * Relays four-way direction input from a chosen on-screen controller to the cast receiver. The
 * controller name, read from preferences at creation and replaced by any incoming text message,
 * selects a D-pad, joystick or swipe fragment, all held through BaseControllerFragment and wired
 * back to the four pawn callbacks. Each callback sends a prebuilt "direction" message on the
 * "simple" channel. Player-state changes enable the controller only in ALIVE and OWN_TURN.
 */
package com.elnoto.android.partycast.activities;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.fragments.BaseControllerFragment;
import com.elnoto.android.partycast.fragments.ControllerCallbacks;
import com.elnoto.android.partycast.fragments.DpadFragment;
import com.elnoto.android.partycast.fragments.JoystickFragment;
import com.elnoto.android.partycast.fragments.SwipeFragment;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

public class DirectionFourActivity
        extends BaseGameActivity implements ControllerCallbacks {

    /**
     * JSON built once per direction from key "direction" and the values up, right, down and left;
     * the callbacks for pawns one, two, three and four send these in that order.
     */
    private static final String MESSAGE_UP = SimpleChromecastMessage.getJson("direction", "up");
    private static final String MESSAGE_RIGHT = SimpleChromecastMessage.getJson("direction", "right");
    private static final String MESSAGE_DOWN = SimpleChromecastMessage.getJson("direction", "down");
    private static final String MESSAGE_LEFT = SimpleChromecastMessage.getJson("direction", "left");
    /**
     * Typed as the common base so any of the three controller fragments can be swapped in and
     * enabled or disabled the same way; null until a game is present.
     */
    private BaseControllerFragment controllerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initController();
    }

    @Override
    protected void onTextMessageReceived(String message) {
        // Text messages carry the name of the controller to switch to, e.g. "Joystick" swaps in
        // the joystick fragment.
        setController(message);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_direction_four;
    }

    @Override
    protected int getAdViewId() {
        return R.id.direction_four_adview;
    }

    @Override
    protected String getScreenName() {
        return "DirectionFourActivity";
    }
    // endregion

    // region controller
    private void initController() {
        setController(AppPreferences.getInstance().getDirectionFourController());
    }

    private void setController(String controller) {
        // Ignored without a current game; the name is not stored and no fragment changes.
        if (castController.getCurrentGame() != null) {
            // Stored before matching, so a recognised name persists as chosen; unrecognised ones
            // are overwritten below.
            AppPreferences.getInstance().setDirectionFourController(controller);
            // Each recognised name logs an analytics event with its own action and the game name
            // as label before building its fragment.
            if (controller.equals("D-Pad")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Direction four"))
                        .setAction(PartyCastApp.identity("D-Pad"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = DpadFragment.newInstance();
            } else if (controller.equals("Joystick")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Direction four"))
                        .setAction(PartyCastApp.identity("Joystick"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = JoystickFragment.newInstance();
            } else if (controller.equals("Swipe")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Direction four"))
                        .setAction(PartyCastApp.identity("Swipe"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = SwipeFragment.newInstance();
            } else {
                // Unknown or empty names fall back to the D-pad and reset the stored choice to
                // "D-Pad".
                controllerFragment = DpadFragment.newInstance();
                AppPreferences.getInstance().setDirectionFourController("D-Pad");
            }
            showController();
        }
    }
    // endregion

    private void showController() {
        // The fragment swap is skipped while finishing or after state is saved, though
        // controllerFragment already points at the new instance.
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
        // Only the down press disables the controller, and only when the player is in OWN_TURN;
        // the player state itself is left unchanged here.
        if (castController.getPlayerState() == PlayerState.OWN_TURN) {
            controllerFragment.setEnabled(false);
        }
    }

    @Override
    public void onPawnFourClicked2() {
        // left
        castController.sendMessage("simple", MESSAGE_LEFT);
    }
    // endregion

    // region dynamic message callbacks
    @Override
    protected void onPlayerStateChanged(PlayerState newState) {
        // ALIVE and OWN_TURN both enable input; every other state, such as WAITING, disables it.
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
