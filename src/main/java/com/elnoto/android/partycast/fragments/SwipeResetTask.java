/*
 * Sets SwipeFragment's last direction back to -1, so the same swipe direction can fire again.
 */
package com.elnoto.android.partycast.fragments;

class SwipeResetTask implements Runnable {
    final SwipeFragment swipe;

    SwipeResetTask(SwipeFragment f) {
        swipe = f;
    }

    @Override
    public void run() {
        swipe.direction = -1;
    }
}
