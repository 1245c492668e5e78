/*
 * Passes a click on the fourth Keezen pawn frame to the fragment's KeezenFragmentListener; the
 * click does nothing while no listener is attached.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class KeezenPawnFourClickListener implements View.OnClickListener {

  final KeezenFragment mFragment;
  
  KeezenPawnFourClickListener(KeezenFragment f) {
    mFragment = f;
  }
  
  @Override
  public void onClick(View v) {
    if (mFragment.mListener != null) {
      mFragment.mListener.onPawnFourClicked();
    }
  }

}
