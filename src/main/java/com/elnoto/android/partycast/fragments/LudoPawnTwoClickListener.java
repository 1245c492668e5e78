/*
 * Passes a click on the second Ludo pawn frame to the fragment's LudoFragmentListener; the click
 * does nothing while no listener is attached.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class LudoPawnTwoClickListener implements View.OnClickListener {

  final LudoFragment mFragment;
  
  LudoPawnTwoClickListener(LudoFragment f) {
    mFragment = f;
  }
  
  @Override
  public void onClick(View v) {
    if (mFragment.listener != null) {
      mFragment.listener.onPawnTwoClicked();
    }
  }

}
