/*
 * Callbacks the Ludo host activity implements: one for the dice and one for each of the four pawn
 * slots.
 */
package com.elnoto.android.partycast.fragments;

public interface LudoFragmentListener {
  public void onDiceClicked();
  public void onPawnOneClicked();
  public void onPawnTwoClicked();
  public void onPawnThreeClicked();
  public void onPawnFourClicked();
}
