/*
 * Drives a phone-side Ludo controller for a cast game. It attaches a LudoFragment, enables the
 * dice on the player's own turn, and enables the pawns named in a "pawns" game update. Taps send
 * "simple" JSON messages through castController and put the player into WAITING. The ludoFragment
 * field is created only in setController, and only when a current game exists.
 * onPlayerStateChanged, onGameUpdate and the click handlers use that field without a null check,
 * so they need setController to have created it first.
 */
package com.elnoto.android.partycast.activities;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.enums.Controller;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.fragments.LudoFragment;
import com.elnoto.android.partycast.fragments.LudoFragmentListener;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;
import com.elnoto.android.partycast.pojos.ludo.Pawns;

public class LudoActivity2 extends BaseGameActivity implements LudoFragmentListener {
  private LudoFragment ludoFragment;
  /**
   * Pawn messages are built once, statically, because their contents never change; each pairs the
   * key "pawn" with the pawn's number as a string.
   */
  private static final String pawn1Json = SimpleChromecastMessage.getJson("pawn", "1");
  private static final String pawn2Json = SimpleChromecastMessage.getJson("pawn", "2");
  private static final String pawn3Json = SimpleChromecastMessage.getJson("pawn", "3");
  private static final String pawn4Json = SimpleChromecastMessage.getJson("pawn", "4");

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Re-applies the controller saved in preferences so the fragment is attached on create, but
    // only once a current game exists.
    initController();
  }

  /**
   * Any text message from the receiver is taken as a controller name and handed to setController.
   */
  @Override protected void onTextMessageReceived(String message) {
    setController(message);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_ludo;
  }

  @Override protected int getAdViewId() {
    return R.id.ludo_adview;
  }

  @Override protected String getScreenName() {
    return "SnakesStonesActivity";
  }

  private void initController() {
    setController(AppPreferences.getInstance().getLudoController());
  }

  /**
   * Does nothing without a current game, leaving both preference and fragment untouched. Any value
   * other than "Nervegame" is stored and then overwritten, so the preference always ends as
   * "Nervegame".
   * ludoController must be non-null here.
   */
  private void setController(String ludoController) {
    if (castController.getCurrentGame() != null) {

      AppPreferences.getInstance().setLudoController(ludoController);
      if (ludoController.equals("Nervegame")) {
        // The analytics event is labelled with the current game's name and is sent only for the
        // "Nervegame" branch.
        tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Ludo")).setAction(PartyCastApp.identity("Ludo default")).setLabel(PartyCastApp.identity(castController.getCurrentGame().name)).build());
        ludoFragment = LudoFragment.newInstance();
      } else { // any other controller falls back to "Nervegame"
        ludoFragment = LudoFragment.newInstance();
        AppPreferences.getInstance().setLudoController("Nervegame");
      }
      showController();
    }
  }

  private void showController() {
    // The fragment transaction is skipped while the activity is finishing or after its state was
    // saved; commitAllowingStateLoss lets a commit that races the save go through without
    // throwing.
    if (!this.isFinishing() && !instanceStateSaved) {
      getFragmentManager().beginTransaction().replace(R.id.ludo_container, ludoFragment).commitAllowingStateLoss();
    }
  }

  @Override protected void onPlayerStateChanged(PlayerState playerState) {
    // On the player's own turn only the dice is enabled, and pawns stay as they were until a
    // "pawns" update arrives; in any other state the dice and all four pawns are disabled.
    if (playerState == PlayerState.OWN_TURN) {
      ludoFragment.setDiceEnabled(true);
      vibrate5(250);
    } else {
      ludoFragment.setDiceEnabled(false);
      ludoFragment.setPawnEnabled(1, false);
      ludoFragment.setPawnEnabled(2, false);
      ludoFragment.setPawnEnabled(3, false);
      ludoFragment.setPawnEnabled(4, false);
    }
  }

  @Override protected void onColorChanged(String colorHex) {
  }

  @Override protected void onGameUpdate(GameUpdateMessage updateMessage) {
    // Only updates whose game equals the LUDO controller name and whose variable is "pawns" are
    // handled; all others are ignored. For example, pawn flags true, false, true, false enable
    // pawns 1 and 3 and disable 2 and 4.
    if (updateMessage.game.equals(Controller.ControllerType.LUDO.getName()) && updateMessage.variable.equals("pawns")) {
      Pawns pawns = new Gson().fromJson(updateMessage.value, Pawns.class);
      ludoFragment.setPawnEnabled(1, pawns.pawn1);
      ludoFragment.setPawnEnabled(2, pawns.pawn2);
      ludoFragment.setPawnEnabled(3, pawns.pawn3);
      ludoFragment.setPawnEnabled(4, pawns.pawn4);
      boolean[] newPawns = {pawns.pawn1, pawns.pawn2, pawns.pawn3, pawns.pawn4};
      // The same four flags are stored in castController; each pawn click handler and onDestroy
      // clear them with null.
      castController.setButtonStates(newPawns);
      vibrate5(100);
    }
  }

  @Override protected void onPointScoredMessage(String message) {
  }

  @Override protected void onEliminatedMessage(String message) {

  }

  /**
   * The argument is the vibration length in milliseconds: 250 for the start of a turn, 100 for a
   * pawn update.
   */
  private void vibrate5(int millisecondsToVibrate) {
    ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(millisecondsToVibrate);
  }

  @Override public void onDiceClicked() {
    // The dice is disabled at once so a second tap cannot send another roll while the player
    // waits.
    ludoFragment.setDiceEnabled(false);
    String message = SimpleChromecastMessage.getJson("dice", "2000");
    castController.sendMessage("simple", message);
    castController.setPlayerState(PlayerState.WAITING);
  }

  /**
   * Each pawn handler sends its own pawn number and also clears the stored available pawns.
   */
  @Override public void onPawnOneClicked() {
    castController.sendMessage("simple", pawn1Json);
    castController.setPlayerState(PlayerState.WAITING);
    castController.setButtonStates((boolean[]) null);
  }

  @Override public void onPawnTwoClicked() {
    castController.sendMessage("simple", pawn2Json);
    castController.setPlayerState(PlayerState.WAITING);
    castController.setButtonStates((boolean[]) null);
  }

  @Override public void onPawnThreeClicked() {
    castController.sendMessage("simple", pawn3Json);
    castController.setPlayerState(PlayerState.WAITING);
    castController.setButtonStates((boolean[]) null);
  }

  @Override public void onPawnFourClicked() {
    castController.sendMessage("simple", pawn4Json);
    castController.setPlayerState(PlayerState.WAITING);
    castController.setButtonStates((boolean[]) null);
  }

  @Override public void onDestroy() {
    // Stored pawn states are cleared and the player state is reset to NONE before the base class
    // tears down.
    castController.setButtonStates((boolean[]) null);
    castController.setPlayerState(PlayerState.NONE);
    super.onDestroy();
  }
}
