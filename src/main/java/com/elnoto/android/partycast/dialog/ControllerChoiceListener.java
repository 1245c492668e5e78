/*
 * Click handler for the rows of the controller menu. The tapped row index picks a name from the
 * same list that filled the menu, and the manager receives that name.
 */
package com.elnoto.android.partycast.dialog;

import android.content.DialogInterface;

import com.elnoto.android.partycast.PartyCastManager;

import java.util.ArrayList;

/**
 * Passes the picked controller name on to the listeners, which swap the screen's controller.
 */
class ControllerChoiceListener implements DialogInterface.OnClickListener {

    final PartyCastManager manager;
    final ArrayList<String> choices;

    ControllerChoiceListener(PartyCastManager manager, ArrayList<String> choices) {
        this.manager = manager;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the row position and indexes choices directly, so choices must be the exact
        // list the rows were built from, in the same order.
        manager.setPlayerName(choices.get(which));
    }
}
