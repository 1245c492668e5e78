/*
 * When ButtonOneFragment has a listener, a click calls setButtonEnabled with false and the waiting
 * string, then reports onPawnOneClicked.
 */
package com.elnoto.android.partycast.fragments;

import android.view.View;

import com.elnoto.android.partycast.R;

class WaitingClickListener implements View.OnClickListener {
    final ButtonOneFragment fragment;

    WaitingClickListener(ButtonOneFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        // With no listener, the click changes nothing, not even the button.
        if(fragment.mListener != null) {
            fragment.setButtonEnabled(false, fragment.getString
                    (R.string.controller_button_one_waiting));
            fragment.mListener.onPawnOneClicked();
        }
    }
}
