/*
 * Presents a ten-digit keypad controller and sends each pressed digit to the cast receiver as a
 * simple message. The controller fragment is chosen from the stored name at creation and chosen
 * again on every incoming text message, with unknown names reset to the default. Each digit
 * callback sends one of ten JSON strings built once at class load. Player-state changes enable the
 * keypad only while the player is ALIVE.
 */
package com.elnoto.android.partycast.activities;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.fragments.DigitsCallbacks;
import com.elnoto.android.partycast.fragments.DigitsTenFragment;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;

public class DigitsTenActivity
        extends BaseGameActivity implements DigitsCallbacks {

    // region messages
    private static final String MESSAGE_DIGIT_1 = SimpleChromecastMessage.getJson("digit", "1");
    /**
     * Like MESSAGE_DIGIT_1 above, each constant is the JSON from SimpleChromecastMessage.getJson
     * with key "digit" and its digit as a string, running from "2" to "10", built once so a click
     * does not rebuild it.
     */
    private static final String MESSAGE_DIGIT_2 = SimpleChromecastMessage.getJson("digit", "2");
    private static final String MESSAGE_DIGIT_3 = SimpleChromecastMessage.getJson("digit", "3");
    private static final String MESSAGE_DIGIT_4 = SimpleChromecastMessage.getJson("digit", "4");
    private static final String MESSAGE_DIGIT_5 = SimpleChromecastMessage.getJson("digit", "5");
    private static final String MESSAGE_DIGIT_6 = SimpleChromecastMessage.getJson("digit", "6");
    private static final String MESSAGE_DIGIT_7 = SimpleChromecastMessage.getJson("digit", "7");
    private static final String MESSAGE_DIGIT_8 = SimpleChromecastMessage.getJson("digit", "8");
    private static final String MESSAGE_DIGIT_9 = SimpleChromecastMessage.getJson("digit", "9");
    private static final String MESSAGE_DIGIT_10 = SimpleChromecastMessage.getJson("digit", "10");
    // endregion
    private DigitsTenFragment controllerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initController();
    }

    @Override
    protected void onTextMessageReceived(String message) {
        // Any text message is taken as a controller name.
        setController(message);
    }

    // region controller
    private void initController() {
        setController(AppPreferences.getInstance().getDigitsTenController());
    }

    private void setController(String snakeController) {
        // With no current game the call is ignored: nothing is saved and no fragment is built, so
        // controllerFragment stays null.
        if (castController.getCurrentGame() != null) {
            AppPreferences.getInstance().setDigitsTenController(snakeController);
            // Both branches create the same keypad; the match only decides whether the analytics
            // event fires. Any other name, e.g. "Snake", is saved first and then replaced by
            // "Digits Ten".
            if (snakeController.equals("Digits Ten")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Digits ten"))
                        .setAction(PartyCastApp.identity("Digits ten default"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = DigitsTenFragment.newInstance();
            } else {
                controllerFragment = DigitsTenFragment.newInstance();
                AppPreferences.getInstance().setDigitsTenController("Digits Ten");
            }
            showController();
        }
    }
    // endregion

    private void showController() {
        // No fragment transaction runs while finishing or after the instance state is saved;
        // commitAllowingStateLoss lets the commit go ahead without throwing on state loss.
        if (!isFinishing() && !instanceStateSaved) {
            getFragmentManager().beginTransaction().replace(R.id.digits_ten_container, controllerFragment).commitAllowingStateLoss();
        }
    }

    // region button callbacks
    @Override
    public void onDigit1Clicked() {
        // Sent on the "simple" channel; the other digit callbacks differ only in the constant they
        // send.
        castController.sendMessage("simple", MESSAGE_DIGIT_1);
    }

    @Override
    public void onDigit2Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_2);
    }

    @Override
    public void onDigit3Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_3);
    }

    @Override
    public void onDigit4Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_4);
    }

    @Override
    public void onDigit5Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_5);
    }
    // endregion

    // region Dynamic messages
    @Override
    protected void onColorChanged(String color) {
        // no op
    }

    @Override
    protected void onPlayerStateChanged(PlayerState newState) {
        // Only ALIVE enables the keypad; any other state, including null, takes the disabling
        // branch.
        if (newState == PlayerState.ALIVE) {
            controllerFragment.setButtonsEnabled(true);
        } else {
            controllerFragment.setButtonsEnabled(false);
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

    @Override
    public void onDigit6Clicked() {
        // Digits 6 to 10 follow the same pattern as 1 to 5 above, each sending its prebuilt
        // constant.
        castController.sendMessage("simple", MESSAGE_DIGIT_6);
    }

    @Override
    public void onDigit7Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_7);
    }

    @Override
    public void onDigit8Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_8);
    }

    @Override
    public void onDigit9Clicked() {
        castController.sendMessage("simple", MESSAGE_DIGIT_9);
    }

    @Override
    public void onDigit10Clicked() {
        // Sends "10" as one value rather than as two key presses.
        castController.sendMessage("simple", MESSAGE_DIGIT_10);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_digits_ten;
    }

    @Override
    protected int getAdViewId() {
        return R.id.digits_ten_adview;
    }

    @Override
    protected String getScreenName() {
        return "DigitsTenActivity";
    }
    // endregion
}
