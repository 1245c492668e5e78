/*
 * Controller for Keezen that shows the player's cards and four pawn buttons and sends the player's
 * choices to the cast receiver. The controller name is resolved at creation and on each text
 * message, and every path ends with the single Keezen fragment. Game updates for this game carry
 * JSON parsed with Gson: a "cards" update refreshes the shown cards, and a "pawns" update sets
 * which pawns are enabled and mirrors those states into castController. A card or pawn press sends
 * its choice, sets the player to WAITING and clears the stored button states; leaving the screen
 * clears them and resets the state to NONE.
 */
package com.elnoto.android.partycast.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.android.gms.analytics.HitBuilders;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.fragments.KeezenFragment;
import com.elnoto.android.partycast.fragments.KeezenFragmentListener;
import com.elnoto.android.partycast.enums.Controller.ControllerType;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;
import com.elnoto.android.partycast.pojos.keezen.KeezenCardItem;
import com.elnoto.android.partycast.pojos.keezen.KeezenCardItems;
import com.elnoto.android.partycast.pojos.ludo.Pawns;

public class KeezenActivity
        extends BaseGameActivity
        implements KeezenFragmentListener {
    /**
     * Prebuilt "pawn" messages for pawns 1 to 4, sent by the matching click callbacks.
     */
    private static final String MESSAGE_PAWN_1 = SimpleChromecastMessage.getJson("pawn", "1");
    private static final String MESSAGE_PAWN_2 = SimpleChromecastMessage.getJson("pawn", "2");
    private static final String MESSAGE_PAWN_3 = SimpleChromecastMessage.getJson("pawn", "3");
    private static final String MESSAGE_PAWN_4 = SimpleChromecastMessage.getJson("pawn", "4");
    /**
     * Null until setController runs with a current game.
     */
    private KeezenFragment controllerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initController();
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_keezen;
    }

    @Override
    protected int getAdViewId() {
        return R.id.keezen_adview;
    }

    @Override
    protected String getScreenName() {
        return "KeezenActivity";
    }
    // endregion

    // region controller
    private void initController() {
        setController(AppPreferences.getInstance().getKeezenController());
    }

    private void setController(String controller) {
        // With no current game the preference and fragment stay untouched.
        if (castController.getCurrentGame() != null) {
            AppPreferences.getInstance().setKeezenController(controller);
            // Only the default name logs analytics; any other name, e.g. "Ludo", gets the same
            // fragment and the stored name reset to "Keezen".
            if (controller.equals("Keezen")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Keezen"))
                        .setAction(PartyCastApp.identity("Keezen default"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = KeezenFragment.newInstance();
            } else {
                controllerFragment = KeezenFragment.newInstance();
                AppPreferences.getInstance().setKeezenController("Keezen");
            }
            showController();
        }
    }
    // endregion

    private void showController() {
        // Skips the transaction while finishing or after the instance state is saved.
        if (!isFinishing() && !instanceStateSaved) {
            getFragmentManager().beginTransaction().replace(R.id.keezen_container,
                    controllerFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onTextMessageReceived(String message) {
        setController(message);
    }

    @Override
    protected void onPlayerStateChanged(PlayerState playerState) {
        // OWN_TURN only vibrates; the pawns are enabled by a later "pawns" game update, not here.
        // Every other state disables all four pawns.
        if (playerState == PlayerState.OWN_TURN) {
            vibrate3(250);
        } else {
            // deactivate
            controllerFragment.setPawnEnabled(1, false);
            controllerFragment.setPawnEnabled(2, false);
            controllerFragment.setPawnEnabled(3, false);
            controllerFragment.setPawnEnabled(4, false);
        }
    }

    // region dynamic messages
    @Override
    protected void onColorChanged(String color) {
        // no op
    }

    @Override
    protected void onGameUpdate(GameUpdateMessage message) {
        // Updates meant for another game are ignored, and so are variables other than "cards" and
        // "pawns".
        if (message.game.equals(ControllerType.KEEZEN.getName())) {
            if (message.variable.equals("cards")) {
                // message.value holds JSON for KeezenCardItems; a new Gson instance is made for
                // each update.
                KeezenCardItems cards = new com.google.gson.Gson().fromJson(message.value, KeezenCardItems.class);
                // update fragment
                controllerFragment.showCards(cards.cardItems);
            } else if (message.variable.equals("pawns")) {
                // update which pawns to enable
                Pawns pawns = new com.google.gson.Gson().fromJson(message.value, Pawns.class);
                // update fragment
                controllerFragment.setPawnEnabled(1, pawns.pawn1);
                controllerFragment.setPawnEnabled(2, pawns.pawn2);
                controllerFragment.setPawnEnabled(3, pawns.pawn3);
                controllerFragment.setPawnEnabled(4, pawns.pawn4);
                // Indexes 0 to 3 match pawns 1 to 4, e.g. pawns 1 and 3 movable gives {true,
                // false, true, false}.
                boolean[] buttons = new boolean[]{pawns.pawn1, pawns.pawn2, pawns.pawn3, pawns.pawn4};
                // The states are stored on castController as well as shown, then a 100 ms
                // vibration marks the new choice.
                castController.setButtonStates(buttons);
                // vibrate
                vibrate3(100);
            }
        }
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

    private void vibrate3(int miliseconds) {
        // Duration is in milliseconds: 250 ms for a new turn, 100 ms for a pawns update.
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(miliseconds);
    }

    // region interface method
    @Override
    public void onCardClicked(KeezenCardItem item, int number) {
        // A card is sent like a pawn: its id, then WAITING until the next update.
        castController.sendMessage("simple", SimpleChromecastMessage.getJson("card", item.id));
        castController.setPlayerState(PlayerState.WAITING);
        // Clearing the stored button states here matches what each pawn click does.
        castController.setButtonStates(null);
    }
    // endregion

    // region onclick
    @Override
    public void onPawnOneClicked() {
        // Sent on the "simple" channel, then the state drops to WAITING and the stored button
        // states are cleared; the other three pawn callbacks differ only in the constant.
        castController.sendMessage("simple", MESSAGE_PAWN_1);
        // update state
        castController.setPlayerState(PlayerState.WAITING);
        castController.setButtonStates(null);
    }

    @Override
    public void onPawnTwoClicked() {
        castController.sendMessage("simple", MESSAGE_PAWN_2);
        // update state
        castController.setPlayerState(PlayerState.WAITING);
        castController.setButtonStates(null);
    }

    @Override
    public void onPawnThreeClicked() {
        castController.sendMessage("simple", MESSAGE_PAWN_3);
        // update state
        castController.setPlayerState(PlayerState.WAITING);
        castController.setButtonStates(null);
    }

    @Override
    public void onPawnFourClicked() {
        castController.sendMessage("simple", MESSAGE_PAWN_4);
        // update state
        castController.setPlayerState(PlayerState.WAITING);
        castController.setButtonStates(null);
    }
    // endregion

    @Override
    public void onDestroy() {
        // Clears the stored pawn states and resets the state to NONE before the superclass
        // teardown.
        castController.setButtonStates(null);
        castController.setPlayerState(PlayerState.NONE);
        super.onDestroy();
    }
}
