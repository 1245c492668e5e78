/*
 * Passes a tap on the Ludo dice button to the fragment's LudoFragmentListener; the tap is ignored
 * while no listener is attached.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class LudoDiceClickListener implements View.OnClickListener {

  final LudoFragment mFragment;
  
  LudoDiceClickListener(LudoFragment f) {
    mFragment = f;
  }
  
  @Override
  public void onClick(View v) {
    if (mFragment.listener != null) {
      mFragment.listener.onDiceClicked();
    }
  }

}
