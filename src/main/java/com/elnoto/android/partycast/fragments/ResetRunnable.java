/*
 * Clears the joystick's remembered direction, so the next press in any direction fires its
 * callback again.
 */
package com.elnoto.android.partycast.fragments;

class ResetRunnable implements Runnable {
	
	final JoystickFragment fragment;

	ResetRunnable(JoystickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.direction = -1;
	}
}
