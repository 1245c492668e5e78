/*
 * Shows a one-button controller for the current cast game and relays each press to the receiver.
 * On create, and again whenever a text message arrives, setController picks the fragment from a
 * stored name, saves that name and swaps the fragment in. Player-state changes from
 * BaseGameActivity toggle the button and vibrate when it becomes enabled. A press sends the
 * pending button update held by castController and then clears it, and destroying the activity
 * clears that update and resets the player state to NONE.
 */
package com.elnoto.android.partycast.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.fragments.ButtonOneFragment;
import com.elnoto.android.partycast.fragments.DigitCallback;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;

public class ButtonOneActivity
        extends BaseGameActivity
        implements DigitCallback {

    /**
     * Set only by setController, and only while castController has a current game; until then it
     * is null.
     */
    private ButtonOneFragment controllerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initController();
    }

    @Override
    protected void onTextMessageReceived(String message) {
        // Any incoming text message is treated as a controller name and re-runs the selection
        // below.
        setController(message);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_button_one;
    }

    @Override
    protected int getAdViewId() {
        return R.id.button_one_adview;
    }

    @Override
    protected String getScreenName() {
        return "ButtonOne";
    }
    // endregion

    // region controller
    private void initController() {
        setController(AppPreferences.getInstance().getButtonOneController());
    }

    private void setController(String ludoController) {
        // Without a current game nothing happens: the name is not saved and no fragment is built.
        if (castController.getCurrentGame() != null) {
            // The name is saved first; for an unknown name such as "X" the else branch overwrites
            // it with "Button One", so after this call the stored value is always "Button One".
            AppPreferences.getInstance().setButtonOneController(ludoController);
            if (ludoController.equals("Button One")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Button One"))
                        .setAction(PartyCastApp.identity("Button One default"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = ButtonOneFragment.newInstance();
            } else {
                // Both branches build the same fragment; only the default name is logged to
                // analytics.
                controllerFragment = ButtonOneFragment.newInstance();
                AppPreferences.getInstance().setButtonOneController("Button One");
            }
            showController();
        }
    }
    // endregion

    private void showController() {
        // Skips the fragment swap once the activity is finishing or its state is saved; the new
        // fragment is still kept in controllerFragment.
        if (!isFinishing() && !instanceStateSaved) {
            getFragmentManager().beginTransaction().replace(R.id.button_one_container, controllerFragment).commitAllowingStateLoss();
        }
    }

    // region dynamic messages
    @Override
    protected void onColorChanged(String color) {
        // no op
    }

    @Override
    protected void onPlayerStateChanged(PlayerState newState) {
        // Expects controllerFragment to have been set by setController.
        if (!isFinishing()) {
            // Only BUTTON_ENABLED turns the button on and vibrates for 250 ms; every other state
            // disables it with the waiting text.
            if (newState == PlayerState.BUTTON_ENABLED) {
                // The button label comes from the pending update's value, or is empty when no
                // update is pending.
                if (castController.getButtonUpdate() != null) {
                    controllerFragment.setButtonEnabled(true, castController.getButtonUpdate().value);
                } else {
                    controllerFragment.setButtonEnabled(true, "");
                }
                // vibrate
                vibrate2(250);
            } else {
                controllerFragment.setButtonEnabled(false,
                        getString(R.string.controller_button_one_waiting));
            }
        }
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

    private void vibrate2(int miliseconds) {
        // Takes a duration in milliseconds through the platform Vibrator service.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(miliseconds);
    }

    @Override
    public void onPawnOneClicked() {
        // button clicked
        // send data
        if (castController.getButtonUpdate() != null) {
            // The update is serialized with toJson and sent on the "game_update" channel; it is
            // cleared afterwards even when none was pending, so one update is sent at most once.
            castController.sendMessage("game_update", castController.getButtonUpdate().toJson());
        }
        castController.setButtonUpdate(null);
    }

    @Override
    public void onDestroy() {
        // Clears the pending update and returns the player state to NONE before the superclass
        // teardown.
        castController.setButtonUpdate(null);
        castController.setPlayerState(PlayerState.NONE);
        super.onDestroy();
    }
}
