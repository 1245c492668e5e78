/*
 * Events a controller fragment sends to its host: four pawn presses, one for each direction.
 */
package com.elnoto.android.partycast.fragments;

public interface ControllerCallbacks {

    void onPawnOneClicked();

    void onPawnTwoClicked();

    void onPawnThreeClicked();

    void onPawnFourClicked2();

}
