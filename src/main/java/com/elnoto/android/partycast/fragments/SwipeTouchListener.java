/*
 * Tracks a finger on the swipe frame and fires a swipe each time it moves more than 100 px along
 * its dominant axis from the last anchor point.
 */
package com.elnoto.android.partycast.fragments;

import android.view.MotionEvent;
import android.view.View;

class SwipeTouchListener implements View.OnTouchListener {
    final SwipeFragment swipe;

    SwipeTouchListener(SwipeFragment f) {
        swipe = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if(swipe.enabled) {
            if(e.getAction() == MotionEvent.ACTION_DOWN) {
                swipe.currentX = e.getX();
                swipe.currentY = e.getY();
                swipe.touching = true;
                // Returning true on down keeps the later move events coming to this listener.
                return true;
            }

            else if(e.getAction() == MotionEvent.ACTION_MOVE) {
                // The first move after a down, or after a fired swipe, re-anchors at the last
                // recorded position.
                if(swipe.touching) {
                    swipe.previousX = swipe.currentX;
                    swipe.previousY = swipe.currentY;
                    swipe.touching = false;
                }
                swipe.currentX = e.getX();
                swipe.currentY = e.getY();

                // A positive dx means the finger moved left: a down at x = 400 and a move to 280
                // give dx = 120, so swipeLeft fires and the next move re-anchors at 280.
                float dx = swipe.previousX - swipe.currentX;
                float dy = swipe.previousY - swipe.currentY;

                // When |dx| equals |dy|, the vertical branch is taken.
                if(Math.abs(dx) > Math.abs(dy)) {
                    if(dx > 100) {
                        swipe.swipeLeft();
                        swipe.touching = true;
                    }
                    else if(dx < -100) {
                        swipe.swipeRight();
                        swipe.touching = true;
                    }
                }
                else {
                    if(dy > 100) {
                        swipe.swipeUp();
                        swipe.touching = true;

                    }
                    else if(dy < -100) {
                        swipe.swipeDown();
                        swipe.touching = true;
                    }
                }

                return true;
            }

            else if(e.getAction() == MotionEvent.ACTION_CANCEL
                    || e.getAction() == MotionEvent.ACTION_UP
                    || e.getAction() == MotionEvent.ACTION_OUTSIDE) {
                swipe.clearDirection();
            }
        }
        return false;
    }
}
