/*
 * Shows a four-arrow pad inside one frame and sends the touched direction to the host through
 * ControllerCallbacks. DpadTouchListener, attached to the frame, chooses the arrow and calls a
 * press method. The press method resets all images, shows the pressed image for that arrow and
 * sends one callback. The enabled flag is shared with the listener and is set by setEnabled or, on
 * resume, from the manager's isPlayerAlive.
 */
package com.elnoto.android.partycast.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;

public class DpadFragment extends BaseControllerFragment {

    /**
     * Read by DpadTouchListener; while it is false, every touch is ignored and not consumed.
     */
    boolean enabled;
    private FrameLayout buttonFrame;
    private ImageView upButton;
    private ImageView rightButton;
    private ImageView downButton;
    private ImageView leftButton;
    private View.OnTouchListener touchListener = new DpadTouchListener(this);

    public static DpadFragment newInstance() {
        return new DpadFragment();
    }

    @Override
    public void setEnabled(boolean b) {
        enabled = b;
        // Without a view, only the flag is kept, and onResume recomputes it anyway.
        if(buttonFrame != null) {
            buttonFrame.setEnabled(b);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dpad, container, false);

        buttonFrame = (FrameLayout) view.findViewById(R.id.arrows_button_frame);
        upButton = (ImageView) view.findViewById(R.id.arrows_button_up);
        rightButton = (ImageView) view.findViewById(R.id.arrows_button_right);
        downButton = (ImageView) view.findViewById(R.id.arrows_button_down);
        leftButton = (ImageView) view.findViewById(R.id.arrows_button_left);
        buttonFrame.setOnTouchListener(touchListener);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null){
            // Each time the fragment resumes, this replaces whatever setEnabled stored with the
            // manager's alive check.
            enabled = (PartyCastManager.getInstance(getActivity()).isPlayerAlive());
            if(buttonFrame != null) {
                buttonFrame.setEnabled(enabled);
            }
        }
    }

    /**
     * Up, right, down and left map to onPawnOneClicked, onPawnTwoClicked, onPawnThreeClicked and
     * onPawnFourClicked2.
     */
    final void pressUp() {
        // Resetting first means a new press never leaves an earlier arrow shown as pressed.
        resetButtons();
        upButton.setBackgroundResource(R.drawable.quarter_button_pressed_up);
        if(callbacks != null) {
            callbacks.onPawnOneClicked();
        }
    }

    final void pressRight() {
        resetButtons();
        rightButton.setBackgroundResource(R.drawable.quarter_button_pressed_right);
        if(callbacks != null) {
                callbacks.onPawnTwoClicked();
        }
    }

    final void pressDown() {
        resetButtons();
        downButton.setBackgroundResource(R.drawable.quarter_button_pressed_down);
        if(callbacks != null) {
            callbacks.onPawnThreeClicked();
        }
    }

    final void pressLeft() {
        resetButtons();
        leftButton.setBackgroundResource(R.drawable.quarter_button_pressed_left);
        if(callbacks != null) {
            callbacks.onPawnFourClicked2();
        }
    }

    /**
     * The touch listener also calls this when a gesture ends; it needs the image fields set in
     * onCreateView.
     */
    final void resetButtons() {
        leftButton.setBackgroundResource(R.drawable.quarter_button_default_left);
        upButton.setBackgroundResource(R.drawable.quarter_button_default_up);
        rightButton.setBackgroundResource(R.drawable.quarter_button_default_right);
        downButton.setBackgroundResource(R.drawable.quarter_button_default_down);
    }
}
