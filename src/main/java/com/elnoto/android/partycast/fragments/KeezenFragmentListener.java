/*
 * Callbacks the host activity implements for the Keezen screen: one per pawn slot, and a card
 * choice carrying the item and the position KeezenCardListener passes.
 */
package com.elnoto.android.partycast.fragments;

import com.elnoto.android.partycast.pojos.keezen.KeezenCardItem;

public interface KeezenFragmentListener {
  public void onPawnOneClicked();
  public void onPawnTwoClicked();
  public void onPawnThreeClicked();
  public void onPawnFourClicked();
  public void onCardClicked(KeezenCardItem cardItem, int cardNumbers);
}
