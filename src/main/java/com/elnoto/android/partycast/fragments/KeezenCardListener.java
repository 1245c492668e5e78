/*
 * Passes each card chosen in the card adapter, with its position, straight to the
 * KeezenFragmentListener held by the fragment; mListener must be set before a card is picked.
 */
package com.elnoto.android.partycast.fragments;

import com.elnoto.android.partycast.adapter.KeezenCardSelectListener;
import com.elnoto.android.partycast.pojos.keezen.KeezenCardItem;

class KeezenCardListener implements KeezenCardSelectListener {
  
  final KeezenFragment mFragment;
  
  KeezenCardListener(KeezenFragment f) {
    mFragment = f;
  }

  
  @Override
  public void onCardSelected(KeezenCardItem card, int pos) {
    mFragment.mListener.onCardClicked(card, pos);
  }
}
