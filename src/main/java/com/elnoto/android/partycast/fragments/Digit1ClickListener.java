/*
 * Sends a click on the first digit button of DigitsTenFragment to the host as onDigit1Clicked.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class Digit1ClickListener implements View.OnClickListener {
    final DigitsTenFragment fragment;

    Digit1ClickListener(DigitsTenFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Callbacks are read at click time, so the value set in onAttach is the one used.
        if(fragment.callbacks != null) {
            fragment.callbacks.onDigit1Clicked();
        }
    }
}
