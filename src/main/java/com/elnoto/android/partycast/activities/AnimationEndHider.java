/*
 * Hides the name screen's no-Chromecast card when an animation ends, so the card stays on screen
 * while it animates and only leaves afterwards. The start, cancel and repeat callbacks do nothing.
 */
package com.elnoto.android.partycast.activities;

import android.animation.Animator;
import android.view.View;

class AnimationEndHider implements Animator.AnimatorListener {

    final EnterNameActivity activity;

    AnimationEndHider(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE also gives the card's layout space back to the screen.
        activity.noChromecastCard.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
