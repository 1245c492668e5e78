/*
 * A callback contract with a single method, which reports a first-pawn click.
 */
package com.elnoto.android.partycast.fragments;

public interface DigitCallback {
    public void onPawnOneClicked();

}
