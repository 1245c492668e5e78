/*
 * Passes a click on the first Keezen pawn frame to the fragment's KeezenFragmentListener; the
 * click does nothing while no listener is attached.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class KeezenPawnOneClickListener implements View.OnClickListener {

  final KeezenFragment mFragment;
  
  KeezenPawnOneClickListener(KeezenFragment f) {
    mFragment = f;
  }
  
  @Override
  public void onClick(View v) {
    if (mFragment.mListener != null) {
      mFragment.mListener.onPawnOneClicked();
    }
  }

}
