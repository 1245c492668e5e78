/*
 * Maps a touch on the joystick frame to one of four directions and forwards it to the fragment's
 * press methods. Down and move events pick the edge of the view the finger is nearest to. Up,
 * cancel and outside events only restore the default images.
 */
package com.elnoto.android.partycast.fragments;

import android.view.MotionEvent;
import android.view.View;

class JoystickTouchListener implements View.OnTouchListener {

	final JoystickFragment fragment;

	JoystickTouchListener(JoystickFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean returnValue = false;
		if (fragment.enabled) {
			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN ||
					motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				float x = motionEvent.getX();
				float y = motionEvent.getY();
				// Integer division happens before widening to float, so a view 201 pixels wide
				// gives a leftX of 100.
				float leftX = view.getWidth() / 2;
				float rightX = view.getWidth();
				float upY = view.getHeight() / 2;
				float downY = view.getHeight();
				// Split each quadrant along its diagonal to pick one of the four directions
				if (x < leftX) {
					if (y < upY) {
						// In each quarter the touch goes to the nearer of its two outer edges. For
						// example, in a 200 by 200 view, (20, 60) is 20 from the left and 60 from
						// the top, so it presses left, while (60, 20) presses up.
						if (y >= x) {
							fragment.pressLeft();
						} else {
							fragment.pressUp();
						}
					}
					// A touch exactly on the middle line, with y equal to upY, matches neither
					// test and presses nothing.
					if (y > upY) {
						if (downY - y >= x) {
							fragment.pressLeft();
						} else {
							fragment.pressDown();
						}
					}
				} else {
					if (y < upY) {
						if (y <= rightX - x) {
							fragment.pressUp();
						} else {
							fragment.pressRight();
						}
					}
					if (y > upY) {
						if (downY - y >= rightX - x) {
							fragment.pressRight();
						} else {
							fragment.pressDown();
						}
					}
				}

				// Each down or move event queues another reset one second later without removing
				// earlier ones. As a result, the direction clears one second after the first of
				// them, even while the finger is still moving.
				fragment.handler.postDelayed(fragment.resetRunnable, 1000);

				returnValue = true;
			} else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL ||
					motionEvent.getAction() == MotionEvent.ACTION_UP ||
					motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
				// Lifting only restores the images. Direction stays set until the reset runs, so
				// touching the same quarter again within that second fires no callback.
				fragment.resetButtons();
			}
		}
		// True only for down and move events while enabled; false for everything else.
		return returnValue;
	}
}
