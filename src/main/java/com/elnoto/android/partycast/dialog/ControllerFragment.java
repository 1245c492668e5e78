/*
 * Replaces the media route controller view with a plain AlertDialog. onCreateDialog gets the
 * shared manager and has getChoices map the current game's controller type to a list of names.
 * That one list both labels the rows and goes to ControllerChoiceListener, so row indexes and list
 * positions always match. The negative button goes to DisconnectClickListener.
 */
package com.elnoto.android.partycast.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.MediaRouteControllerDialogFragment;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.enums.Controller;
import com.elnoto.android.partycast.enums.Controller.ControllerType;
import com.elnoto.android.partycast.pojos.ChromecastGame;

import java.util.ArrayList;

/**
 * Game menu the cast button opens while connected: the controllers the current game can use, and
 * a disconnect button. A picked controller reaches the running screen through setPlayerName.
 */
public class ControllerFragment extends MediaRouteControllerDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final PartyCastManager manager = PartyCastManager.getInstance(getActivity());
        // The rows are computed once, when the dialog is created, so a game change while the menu
        // is open does not update them.
        final ArrayList<String> choices = getChoices(manager.getCurrentGame());
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.controller_dialog_title);
        // The array is sized to the list, so an empty list gives a dialog with only the title and
        // the disconnect button.
        builder.setItems(choices.toArray(new String[choices.size()]), new ControllerChoiceListener(manager, choices));
        builder.setNegativeButton(R.string.controller_dialog_disconnect, new DisconnectClickListener(manager));
        return builder.create();
    }

    /**
     * Without a current game there is nothing to switch, so only disconnecting is offered.
     */
    static ArrayList<String> getChoices(ChromecastGame game) {
        if (game == null) {
            return new ArrayList<String>();
        }
        // equals is called on the constant's name, so a null game.controller fails every branch
        // and reaches the empty list instead of throwing. The first matching type wins.
        if (ControllerType.DIRECTION_FOUR.getName().equals(game.controller)) {
            return Controller.getDirectionFours();
        } else if (ControllerType.DIRECTION_FOUR_BUTTON_ONE.getName().equals(game.controller)) {
            return Controller.getDirectionFourButtonOnes();
        } else if (ControllerType.DIGITS_TEN.getName().equals(game.controller)) {
            return Controller.getDigitsTen();
        } else if (ControllerType.BUTTON_ONE.getName().equals(game.controller)) {
            return Controller.getButtonOne();
        } else if (ControllerType.LUDO.getName().equals(game.controller)) {
            return Controller.getLudos();
        } else if (ControllerType.SNAKES_STONES.getName().equals(game.controller)) {
            return Controller.getSnakesStones();
        } else if (ControllerType.KEEZEN.getName().equals(game.controller)) {
            return Controller.getKeezen();
        } else if (ControllerType.PICTURE.getName().equals(game.controller)) {
            return Controller.getPicture();
        }
        // An unknown controller name gives the same empty list as having no game.
        return new ArrayList<String>();
    }
}
