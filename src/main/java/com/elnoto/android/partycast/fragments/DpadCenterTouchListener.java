/*
 * Maps a touch on the d-pad frame to the center button or to one of four arrows. A touch closer to
 * the frame's center than centerRadius presses the center. Any other point presses the arrow for
 * the frame edge it is nearest to. When the gesture ends, the press images are cleared.
 */
package com.elnoto.android.partycast.fragments;

import android.view.MotionEvent;
import android.view.View;

class DpadCenterTouchListener implements View.OnTouchListener {
    final DpadCenterFragment fragment;

    DpadCenterTouchListener(DpadCenterFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Measured on the first touch because widths are 0 before layout; the integer division
        // means a 101 px button gives a radius of 50.
        if(fragment.centerRadius < 0) {
            fragment.centerRadius = (fragment.centerButton.getWidth() / 2);
        }
        if(fragment.enabled) {
            if(e.getAction() == MotionEvent.ACTION_DOWN){
                float fx = e.getX();
                float fy = e.getY();

                float hw = v.getWidth() / 2;
                float w = (float) v.getWidth();
                float hh = v.getHeight() / 2;
                float h = (float) v.getHeight();

                // The distance from the frame center: in a 300 x 300 frame, a touch at (170, 140)
                // gives sqrt(20² + 10²) ≈ 22.4, which is a center press for any larger radius.
                double d = Math.sqrt(((hw - fx) * (hw - fx)) + ((hh - fy) * (hh - fy)));

                if(d < fragment.centerRadius) {
                   fragment.pressCenter();
                }
                else {
                    // In each quadrant the code compares the touch's distance to the two outer
                    // edges; in the top-left, fy >= fx picks left, so (30, 60) in a 200 x 200
                    // frame presses left.
                    if(fx < hw) {
                        if(fy < hh) {
                            if(fy >= fx) {
                               fragment.pressLeft();
                            }
                            else {
                               fragment.pressUp();
                            }
                        }
                        // A touch exactly on the midline, fy == hh, matches neither branch, so no
                        // arrow is pressed.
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
                }
                // Consuming ACTION_DOWN makes Android deliver the rest of the gesture here,
                // including the UP that resets the images.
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
