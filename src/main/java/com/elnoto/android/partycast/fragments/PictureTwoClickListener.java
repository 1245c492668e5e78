/*
 * Handles a tap on the second picture. It disables all pictures so no further picture tap fires,
 * sets the player state to WAITING in PartyCastManager, then notifies the PictureFragmentListener
 * if one is attached.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

import com.elnoto.android.partycast.enums.PlayerState;

class PictureTwoClickListener implements View.OnClickListener {

  final PictureFragment mFragment;
  
  PictureTwoClickListener(PictureFragment f) {
    mFragment = f;
  }
    
  @Override
  public void onClick(View v) {
    mFragment.setPicturesEnabled(false);
    mFragment.mPartyCastManager.setPlayerState(PlayerState.WAITING);
    if (mFragment.mListener != null) {
      mFragment.mListener.onPictureTwoClicked();
    }
  }

}
