/*
 * Base for controller fragments that send input to the hosting activity through
 * ControllerCallbacks; each subclass must implement setEnabled to switch its own input on or off.
 */
package com.elnoto.android.partycast.fragments;

import android.app.Activity;
import android.app.Fragment;

public abstract class BaseControllerFragment extends Fragment {

    protected ControllerCallbacks callbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host activity does not implement ControllerCallbacks, attaching fails here
            // with a new ClassCastException that names the activity.
            callbacks = (ControllerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public abstract void setEnabled(boolean b);
}
