/*
 * Passes a click on the first Ludo pawn frame to the fragment's LudoFragmentListener; the click
 * does nothing while no listener is attached.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class LudoPawnOneClickListener implements View.OnClickListener {

  final LudoFragment mFragment;
  
  LudoPawnOneClickListener(LudoFragment f) {
    mFragment = f;
  }
  
  @Override
  public void onClick(View v) {
    if (mFragment.listener != null) {
      mFragment.listener.onPawnOneClicked();
    }
  }

}
