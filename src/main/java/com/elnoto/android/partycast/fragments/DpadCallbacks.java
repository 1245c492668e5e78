/*
 * Events the d-pad fragments send to their host; DpadCenterFragment reports its center press as
 * onPawnFourClicked.
 */
package com.elnoto.android.partycast.fragments;

public interface DpadCallbacks {

    void onPawnOneClicked();

    void onPawnTwoClicked();

    void onPawnThreeClicked();

    void onPawnFourClicked2();

    void onPawnFourClicked();
}
