/*
 * Handles a press on one PictureFragment button: it disables the pictures, sets the player state
 * to WAITING in the shared manager, then sends onPictureSixClicked to the listener.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

import com.elnoto.android.partycast.enums.PlayerState;

class PauseClickListener implements View.OnClickListener {
    final PictureFragment controller;

    PauseClickListener(PictureFragment f) {
        controller = f;
    }

    @Override
    public void onClick(View view) {
        controller.setPicturesEnabled(false);
        controller.mPartyCastManager.setPlayerState(PlayerState.WAITING);
        // The state change happens even when mListener is null; only the notification is skipped.
        if(controller.mListener != null) {
            controller.mListener.onPictureSixClicked();
        }
    }
}
