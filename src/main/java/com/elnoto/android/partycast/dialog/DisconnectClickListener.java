/*
 * Negative-button handler of the game menu. It holds the manager passed in by ControllerFragment
 * and ignores both the dialog and the button index.
 */
package com.elnoto.android.partycast.dialog;

import android.content.DialogInterface;

import com.elnoto.android.partycast.PartyCastManager;

/**
 * Ends the cast session; the disconnect callback then returns the user to the name screen.
 */
class DisconnectClickListener implements DialogInterface.OnClickListener {

    final PartyCastManager manager;

    DisconnectClickListener(PartyCastManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.stopSession();
    }
}
