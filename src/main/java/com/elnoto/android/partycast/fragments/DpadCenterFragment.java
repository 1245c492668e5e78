/*
 * Shows a four-way pad with a round center button and turns touches on it into DpadCallbacks
 * events. DpadCenterTouchListener, attached to the whole frame, works out which region was hit and
 * calls one press method. Each press method resets every image, marks the chosen button as pressed
 * and sends one event. The enabled flag is shared with the listener and set by setEnabled or, on
 * resume, from the manager's isPlayerAlive; the listener ignores touches while it is false.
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

public class DpadCenterFragment extends BaseDpadFragment {

    private static final String TAG = DpadCenterFragment.class.getSimpleName();

    /**
     * Package-visible so that the touch listener can check it on every event.
     */
    boolean enabled;
    private FrameLayout buttonFrame;
    private ImageView upButton;
    private ImageView rightButton;
    private ImageView downButton;
    private ImageView leftButton;
    /**
     * The center hit radius in pixels; -1 means not yet measured, and the touch listener fills it
     * in from centerButton's width on the first touch.
     */
    double centerRadius;
    ImageView centerButton;
    private View.OnTouchListener touchListener = new DpadCenterTouchListener(this);

    public static DpadCenterFragment newInstance() {
        return new DpadCenterFragment();
    }

    @Override
    public void setEnabled(boolean b) {
        enabled = b;
        // If the view does not exist yet, only the flag is stored; onResume later sets the frame's
        // state.
        if (buttonFrame != null) {
            buttonFrame.setEnabled(b);
            if (enabled) {
                // Enabling also clears any pressed image left over from an earlier touch.
                resetButtons();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dpad_center, container, false);

        buttonFrame = (FrameLayout) view.findViewById(R.id.arrows_button_frame);
        upButton = (ImageView) view.findViewById(R.id.arrows_button_up);
        rightButton = (ImageView) view.findViewById(R.id.arrows_button_right);
        downButton = (ImageView) view.findViewById(R.id.arrows_button_down);
        leftButton = (ImageView) view.findViewById(R.id.arrows_button_left);
        centerButton = (ImageView) view.findViewById(R.id.arrows_button_center);
        buttonFrame.setOnTouchListener(touchListener);
        // Reset each time the view is created, so the radius is measured again against the new
        // center button.
        centerRadius = -1D;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Replaces any value stored by setEnabled with the manager's alive check.
            enabled = (PartyCastManager.getInstance(getActivity()).isPlayerAlive());
            if (buttonFrame != null) {
                buttonFrame.setEnabled(enabled);
                if (enabled) {
                    resetButtons();
                }
            }
        }
    }

    final void pressUp() {
        resetButtons();
        upButton.setBackgroundResource(R.drawable.quarter_button_half_pressed_up);
        if (callbacks != null) {
                callbacks.onPawnOneClicked();
        }
    }

    final void pressRight() {
        resetButtons();
        rightButton.setBackgroundResource(R.drawable.quarter_button_half_pressed_right);
        if (callbacks != null) {
            callbacks.onPawnTwoClicked();
        }
    }

    final void pressDown() {
        resetButtons();
        downButton.setBackgroundResource(R.drawable.quarter_button_half_pressed_down);
        if (callbacks != null) {
            callbacks.onPawnThreeClicked();
        }
    }

    final void pressLeft() {
        resetButtons();
        leftButton.setBackgroundResource(R.drawable.quarter_button_half_pressed_left);
        if (callbacks != null) {
            // The left arrow reports onPawnFourClicked2, while the center press uses
            // onPawnFourClicked.
            callbacks.onPawnFourClicked2();
        }
    }

    final void pressCenter() {
        resetButtons();
        centerButton.setBackgroundResource(R.drawable.center_button_pressed_174);
        if (callbacks != null) {
            callbacks.onPawnFourClicked();
        }
    }

    /**
     * Restores the default image on all five buttons; each press method calls this first so that
     * only one button looks pressed, and it requires the image fields set in onCreateView.
     */
    final void resetButtons() {
        leftButton.setBackgroundResource(R.drawable.quarter_button_half_default_left);
        upButton.setBackgroundResource(R.drawable.quarter_button_half_default_up);
        rightButton.setBackgroundResource(R.drawable.quarter_button_half_default_right);
        downButton.setBackgroundResource(R.drawable.quarter_button_half_default_down);
        centerButton.setBackgroundResource(R.drawable.center_button_default_174);
    }
}
