/*
 * Each slot has its own no-argument method, so the slot number is known only from which method is
 * called. A host must implement all eight.
 */
package com.elnoto.android.partycast.fragments;

/**
 * Callbacks the host of PictureFragment must implement: one per picture slot, 1 to 8.
 */
public interface PictureFragmentListener {
  public void onPictureOneClicked();
  public void onPictureTwoClicked();
  public void onPictureThreeClicked();
  public void onPictureFourClicked();
  public void onPictureFiveClicked();
  public void onPictureSixClicked();
  public void onPictureSevenClicked();
  public void onPictureEightClicked();
}
