/*
 * Controller screen for the picture game. A text message from the receiver picks the controller,
 * which stores the preference, logs analytics and swaps in a PictureFragment. Game updates then
 * fill that fragment with pictures or scores, and player-state changes enable or disable the
 * pictures. Taps are mapped to slot numbers and sent back as "picture" simple messages. The shared
 * picture state in castController is cleared when the screen is destroyed.
 */
package com.elnoto.android.partycast.activities;

import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.Controller.ControllerType;
import com.elnoto.android.partycast.enums.PlayerState;
import com.elnoto.android.partycast.fragments.PictureFragment;
import com.elnoto.android.partycast.fragments.PictureFragmentListener;
import com.elnoto.android.partycast.pojos.GameUpdateMessage;
import com.elnoto.android.partycast.pojos.SimpleChromecastMessage;
import com.elnoto.android.partycast.pojos.picture.PictureItem;
import com.elnoto.android.partycast.pojos.picture.PictureScore;

import java.util.ArrayList;

/**
 * Picture controller. "pictures" updates load up to eight pictures and start the player's turn,
 * "scores" updates show the ranking, and a tapped picture sends its id.
 */
public class PictureActivity
        extends BaseGameActivity
        implements PictureFragmentListener {
    /**
     * Stays null until setController runs with a current game, and the update handlers below
     * dereference it.
     */
    private PictureFragment controllerFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // BaseToolbarActivity.onCreate sets tracker, which setController uses for analytics, so it
        // must run before initController.
        super.onCreate(savedInstanceState);
        // Builds the controller from the saved preference once the base activity has been created.
        initController();
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected int getAdViewId() {
        return R.id.picture_adview;
    }

    @Override
    protected String getScreenName() {
        return "PictureActivity";
    }
    // endregion

    // region controller
    private void initController() {
        // Reuses the controller stored by an earlier run, so the screen can build its fragment
        // without waiting for the receiver.
        setController(AppPreferences.getInstance().getPictureController());
    }

    private void setController(String controller) {
        // With no current game nothing is stored or shown, so controllerFragment stays unset.
        if (castController.getCurrentGame() != null) {
            // The incoming name is stored before it is checked, so an unknown name is briefly
            // saved and is then overwritten below.
            AppPreferences.getInstance().setPictureController(controller);
            // Any value other than "Picture" still gets the same fragment, and the stored
            // preference is reset to "Picture".
            if (controller.equals("Picture")) {
                // analytics
                tracker.send(new HitBuilders.EventBuilder().setCategory(PartyCastApp.identity("Picture"))
                        .setAction(PartyCastApp.identity("Picture default"))
                        .setLabel(PartyCastApp.identity(castController.getCurrentGame().name))
                        .build());
                controllerFragment = PictureFragment.newInstance();
            } else {
                controllerFragment = PictureFragment.newInstance();
                AppPreferences.getInstance().setPictureController("Picture");
            }
            showController();
        }
    }
    // endregion

    private void showController() {
        // A transaction is skipped while finishing or after the state is saved. instanceStateSaved
        // is inherited from the base activity. commitAllowingStateLoss avoids the exception a
        // plain commit would throw in a late lifecycle window.
        if (!isFinishing() && !instanceStateSaved) {
            getFragmentManager().beginTransaction().replace(R.id.picture_container,
                    controllerFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onTextMessageReceived(String message) {
        // Any text from the receiver is treated as a controller name. "Picture" logs an event and
        // installs a fresh fragment, and "Foo" installs the same fragment and stores "Picture".
        // Either way the current fragment is replaced.
        setController(message);
    }

    /**
     * Only the player's own turn enables the pictures. showOwnTurn and showScores set the state
     * themselves, so this must not call them back.
     */
    @Override
    protected void onPlayerStateChanged(PlayerState playerState) {
        // Every other state, including the NONE set in onDestroy, disables the pictures.
        controllerFragment.setPicturesEnabled(playerState == PlayerState.OWN_TURN);
    }

    // region dynamic messages
    @Override
    protected void onColorChanged(String color) {
        // no op
    }

    @Override
    protected void onGameUpdate(GameUpdateMessage message) {
        // Only updates for the picture game are handled, and other variables are ignored.
        if (message.game.equals(ControllerType.PICTURE.getName())) {
            if (message.variable.equals("pictures")) {
                // The JSON array in value is parsed with the element type carried by
                // PictureItemListType, so Gson builds PictureItem objects rather than generic
                // maps.
                ArrayList<PictureItem> pictures = new Gson().fromJson(message.value,
                        new PictureItemListType(this).getType());
                controllerFragment.loadPictures(pictures);
                // Called after loadPictures so the turn starts with the new pictures in place.
                controllerFragment.showOwnTurn();
            } else if (message.variable.equals("scores")) {
                // Parsed the same way through PictureScoreListType. The fragment then shows the
                // ranking, which per the note above also sets the player state.
                ArrayList<PictureScore> scores = new Gson().fromJson(message.value,
                        new PictureScoreListType(this).getType());
                controllerFragment.showScores(scores);
            }
        }
    }

    @Override
    protected void onPointScoredMessage(String message) {
        // The boolean tells setScoreText which kind of text it gets: true for a scored point,
        // false for an elimination.
        controllerFragment.setScoreText(true, message);
    }

    @Override
    protected void onEliminatedMessage(String message) {
        controllerFragment.setScoreText(false, message);
    }
    // endregion

    /**
     * Sends the id of the picture shown in the slot; an empty slot sends nothing.
     */
    private void sendPicture(int slot) {
        // The list is read from castController, not from the pictures handed to the fragment, so a
        // tap can only send an item held there. A null list sends nothing.
        ArrayList<PictureItem> pictures = castController.getPictureItems();
        if (pictures != null) {
            for (PictureItem item : pictures) {
                // The slot is compared with each item's id, not with its position. For example,
                // slot 2 matches the item whose id is 2 and sends "picture" with "2". Every
                // matching item sends one message.
                if (item.id == slot) {
                    castController.sendMessage("simple", SimpleChromecastMessage.getJson("picture", String.valueOf(item.id)));
                }
            }
        }
    }

    // region onclick
    @Override
    public void onPictureOneClicked() {
        // The eight buttons map to slots 0 to 7 in order.
        sendPicture(0);
    }

    @Override
    public void onPictureTwoClicked() {
        sendPicture(1);
    }

    @Override
    public void onPictureThreeClicked() {
        sendPicture(2);
    }

    @Override
    public void onPictureFourClicked() {
        sendPicture(3);
    }

    @Override
    public void onPictureFiveClicked() {
        sendPicture(4);
    }

    @Override
    public void onPictureSixClicked() {
        sendPicture(5);
    }

    @Override
    public void onPictureSevenClicked() {
        sendPicture(6);
    }

    @Override
    public void onPictureEightClicked() {
        sendPicture(7);
    }
    // endregion

    @Override
    public void onDestroy() {
        // Clears the shared picture state so the next screen does not start with it.
        castController.setPictureItems(null);
        castController.setPictureScores(null);
        // The player state is reset along with the lists, and super.onDestroy runs last so the
        // base teardown sees the cleared state.
        castController.setPlayerState(PlayerState.NONE);
        super.onDestroy();
    }
}
