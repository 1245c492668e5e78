/*
 * Sends a click on the third digit button of DigitsTenFragment to the host as onDigit3Clicked.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

class Digit3ClickListener implements View.OnClickListener {
    final DigitsTenFragment fragment;

    Digit3ClickListener(DigitsTenFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // Callbacks are read at click time, so the value set in onAttach is the one used.
        if(fragment.callbacks != null) {
            fragment.callbacks.onDigit3Clicked();
        }
    }
}
