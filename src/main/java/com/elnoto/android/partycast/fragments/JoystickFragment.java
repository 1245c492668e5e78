/*
 * Shows a four-way pad made of four quarter images over one touch frame, and turns touches into
 * pawn callbacks. JoystickTouchListener decides the direction and calls the press methods. Each
 * press method highlights one quarter and fires a callback only when the direction changes.
 * ResetRunnable later clears the remembered direction so that the same direction can fire again.
 * The enabled flag, direction, handler and reset runnable are package-visible because those two
 * helpers read and write them directly.
 */
package com.elnoto.android.partycast.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;

public class JoystickFragment extends BaseControllerFragment {

	public static JoystickFragment newInstance() {
		JoystickFragment fragment = new JoystickFragment();
		return fragment;
	}

	private FrameLayout buttonFrame;
	private ImageView upButton;
	private ImageView rightButton;
	private ImageView downButton;
	private ImageView leftButton;

	/**
	 * Last pressed direction: 0 up, 1 right, 2 down, 3 left, -1 none.
	 */
	int direction;
	boolean enabled;
	Handler handler = new Handler();

	private View.OnTouchListener touchListener = new JoystickTouchListener(this);

	Runnable resetRunnable = new ResetRunnable(this);

	/**
	 * Stores the flag that the touch listener checks, and mirrors it on the frame when the view
	 * already exists; before onCreateView only the flag is set.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (buttonFrame != null) {
			buttonFrame.setEnabled(enabled);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate the joystick layout
		View view = inflater.inflate(R.layout.fragment_joystick, container, false);

		buttonFrame = (FrameLayout) view.findViewById(R.id.joystick_button_frame);
		upButton = (ImageView) view.findViewById(R.id.joystick_button_up);
		rightButton = (ImageView) view.findViewById(R.id.joystick_button_right);
		downButton = (ImageView) view.findViewById(R.id.joystick_button_down);
		leftButton = (ImageView) view.findViewById(R.id.joystick_button_left);
		
		buttonFrame.setOnTouchListener(touchListener);
		// Starting at -1 makes the first press after the view is created always fire its callback.
		direction = -1;

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() != null) {
			PartyCastManager partyCast = PartyCastManager.getInstance(getActivity());
			// Resuming recomputes enabled from whether the player is alive, replacing any value
			// set earlier through setEnabled.
			enabled = partyCast.isPlayerAlive();
			if (buttonFrame != null) {
				buttonFrame.setEnabled(enabled);
			}
		}
	}

	final void pressUp() {
		// Repeated events in the same region, for example a finger moving within the top quarter,
		// return here without another callback.
		if (direction != 0) {
			resetButtons();
			upButton.setBackgroundResource(R.drawable.quarter_button_pressed_up);
			direction = 0;
			if (callbacks != null) {
				callbacks.onPawnOneClicked();
			}
		}
	}

	final void pressRight() {
		if (direction != 1) {
			resetButtons();
			rightButton.setBackgroundResource(R.drawable.quarter_button_pressed_right);
			direction = 1;
			if (callbacks != null) {
				callbacks.onPawnTwoClicked();
			}
		}
	}

	final void pressDown() {
		if (direction != 2) {
			resetButtons();
			downButton.setBackgroundResource(R.drawable.quarter_button_pressed_down);
			direction = 2;
			if (callbacks != null) {
				callbacks.onPawnThreeClicked();
			}
		}
	}

	final void pressLeft() {
		if (direction != 3) {
			resetButtons();
			leftButton.setBackgroundResource(R.drawable.quarter_button_pressed_left);
			direction = 3;
			if (callbacks != null) {
				callbacks.onPawnFourClicked2();
			}
		}
	}

	/**
	 * Puts all four quarters back to their default images but leaves direction unchanged, so it
	 * does not by itself allow a repeat callback.
	 */
	final void resetButtons() {
		leftButton.setBackgroundResource(R.drawable.quarter_button_default_left);
		upButton.setBackgroundResource(R.drawable.quarter_button_default_up);
		rightButton.setBackgroundResource(R.drawable.quarter_button_default_right);
		downButton.setBackgroundResource(R.drawable.quarter_button_default_down);
	}
}
