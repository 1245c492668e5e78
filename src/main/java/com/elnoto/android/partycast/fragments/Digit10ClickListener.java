/*
 * Sends a click on the tenth digit button of DigitsTenFragment to the host as onDigit10Clicked.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class Digit10ClickListener implements View.OnClickListener {
    final DigitsTenFragment fragment;

    Digit10ClickListener(DigitsTenFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Callbacks are read at click time, so the value set in onAttach is the one used.
        if(fragment.callbacks != null) {
            fragment.callbacks.onDigit10Clicked();
        }
    }
}
