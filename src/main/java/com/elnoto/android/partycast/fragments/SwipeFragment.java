/*
 * Turns swipe gestures on a frame into direction callbacks to the host and shows an arrow image
 * for the last swipe. SwipeTouchListener tracks the finger in the shared coordinate fields and
 * calls a swipe method once a move passes its threshold. Each swipe method acts only when the new
 * direction differs from the stored one. It then schedules SwipeResetTask to clear the direction
 * after one second, so the same direction repeated within that second is ignored.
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

public class SwipeFragment extends BaseControllerFragment {

    /**
     * Set by the listener when the next move should use the current position as its new starting
     * point.
     */
    boolean touching;
    /**
     * Bound to the looper of the thread that constructs the fragment; it runs resetTask.
     */
    private Handler handler = new Handler();
    /**
     * 0 is up, 1 is right, 2 is down, 3 is left and -1 is none.
     */
    int direction;
    /**
     * Stays -1 until the first touch is recorded.
     */
    float previousX = -1;
    float currentX = -1;
    float previousY = -1;
    float currentY = -1;
    boolean enabled;
    private FrameLayout swipeButtonFrame;
    private ImageView swipeImage;
    private View.OnTouchListener touchListener = new SwipeTouchListener(this);

    private Runnable resetTask = new SwipeResetTask(SwipeFragment.this);

    public static SwipeFragment newInstance() {
        return new SwipeFragment();
    }

    @Override
    public void setEnabled(boolean b) {
        enabled = b;
        if(swipeButtonFrame != null) {
            swipeButtonFrame.setEnabled(b);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_swipe, container, false);
        swipeButtonFrame = (FrameLayout) view.findViewById(R.id.swipe_button_frame);
        swipeImage = (ImageView) view.findViewById(R.id.swipe_imageview);
        swipeButtonFrame.setOnTouchListener(touchListener);
        direction = -1;
        // Applies any enabled value that setEnabled stored before the view existed.
        swipeButtonFrame.setEnabled(enabled);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null){
            enabled = (PartyCastManager.getInstance(getActivity()).isPlayerAlive());
            if(swipeButtonFrame != null) {
                swipeButtonFrame.setEnabled(enabled);
            }
        }
    }

    final void clearDirection() {
    }

    final void swipeUp() {
        if(direction != 0) {
            clearDirection();
            swipeImage.setImageResource(R.drawable.swipe_arrow_up);
            direction = 0;
            if(callbacks != null) {
                callbacks.onPawnOneClicked();
            }
            // Each accepted swipe posts its own reset, and earlier pending resets stay queued.
            handler.postDelayed(resetTask, 1000);
        }
    }

    final void swipeRight() {
        if(direction != 1) {
            clearDirection();
            swipeImage.setImageResource(R.drawable.swipe_arrow_right);
            direction = 1;
            if(callbacks != null) {
                callbacks.onPawnTwoClicked();
            }
            handler.postDelayed(resetTask, 1000);
        }
    }

    final void swipeDown() {
        if(direction != 2) {
            clearDirection();
            swipeImage.setImageResource(R.drawable.swipe_arrow_down);
            direction = 2;
            if(callbacks != null) {
                callbacks.onPawnThreeClicked();
            }
            handler.postDelayed(resetTask, 1000);
        }
    }

    final void swipeLeft() {
        if(direction != 3) {
            clearDirection();
            swipeImage.setImageResource(R.drawable.swipe_arrow_left);
            direction = 3;
            if(callbacks != null) {
                // Left is reported as onPawnFourClicked2, the same as in the d-pad fragments.
                callbacks.onPawnFourClicked2();
            }
            handler.postDelayed(resetTask, 1000);
        }
    }

}
