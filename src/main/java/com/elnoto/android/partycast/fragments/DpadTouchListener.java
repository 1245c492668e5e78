/*
 * Turns a touch on the d-pad frame into one arrow press by finding the frame edge nearest the
 * touch, and clears the press when the gesture ends. While the fragment is disabled it does
 * nothing and consumes nothing.
 */
package com.elnoto.android.partycast.fragments;

import android.view.MotionEvent;
import android.view.View;

class DpadTouchListener implements View.OnTouchListener {
    final DpadFragment fragment;

    DpadTouchListener(DpadFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if(fragment.enabled) {
            if(e.getAction() == MotionEvent.ACTION_DOWN){
                float fx = e.getX();
                float fy = e.getY();

                // This is integer division, so a 201 px wide view gives hw = 100.
                float hw = v.getWidth() / 2;
                float w = (float) v.getWidth();
                float hh = v.getHeight() / 2;
                float h = (float) v.getHeight();
                if(fx < hw) {
                    if(fy < hh) {
                        // Example for the top-left quadrant in a 200 x 200 view: at (30, 60), fy
                        // >= fx, so the touch is nearer the left edge and presses left.
                        if(fy >= fx) {
                            fragment.pressLeft();
                        }
                        else {
                            fragment.pressUp();
                        }
                    }
                    // A touch exactly on the midline, fy == hh, matches neither branch, so no
                    // arrow is pressed even though the event is consumed.
                    if(fy > hh) {
                        if(h - fy >= fx) {
                            fragment.pressLeft();
                        }
                        else {
                            fragment.pressDown();
                        }
                    }
                }
                else {
                    if(fy < hh) {
                        // w - fx is the distance to the right edge; in this quadrant a tie goes to
                        // up.
                        if(fy <= w - fx) {
                            fragment.pressUp();
                        }
                        else {
                            fragment.pressRight();
                        }
                    }
                    if(fy > hh) {
                        if(h - fy >= w - fx) {
                            fragment.pressRight();
                        }
                        else {
                            fragment.pressDown();
                        }
                    }
                }
                return true;
            }

            else if(e.getAction() == MotionEvent.ACTION_CANCEL
                    || e.getAction() == MotionEvent.ACTION_UP
                    || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
                fragment.resetButtons();
            }
        }
        return false;
    }
}
