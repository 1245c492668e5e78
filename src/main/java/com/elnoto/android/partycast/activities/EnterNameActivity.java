/*
 * Start screen where the saved player name is shown for editing and the cast connection state
 * decides what is visible. When a cast device is connected the button container is shown and the
 * no-device text hidden; otherwise the reverse, and the no-device card is faded in. A listener
 * registered on the shared PartyCastManager in initCast is removed in onDestroy, and onResume
 * re-syncs the button and text with the connection. Creation also sets up a rate-this-app prompt.
 */
package com.elnoto.android.partycast.activities;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.app.MediaRouteButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.cast.CastListener;

import hotchemi.android.rate.AppRate;

public class EnterNameActivity
        extends BaseToolbarActivity {

    // region views
    EditText nameInput;
    LinearLayout buttonContainer;
    MediaRouteButton mediaRouteButton;
    TextView noChromecastText;
    View noChromecastCard;
    // endregion
    private View noChromecastContainer;
    /**
     * Static, so one manager reference is shared by all instances of this activity and outlives
     * each one; onResume and onDestroy check it for null.
     */
    static PartyCastManager castManager;
    private View.OnClickListener buttonClickListener = new EnterNameClickListener(this);
    CastListener castListener = new EnterNameCastListener(this);
    /**
     * Holds the value last passed to setCardVisible so repeat calls do nothing.
     */
    private boolean cardVisible;
    private View.OnClickListener noChromecastClickListener = new NoChromecastClickListener(this);
    private Animator.AnimatorListener fadeListener = new AnimationEndHider(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts true, so when a device is already connected initCast's setCardVisible(true) is a
        // no-op and the card keeps its layout state; only the disconnected case animates.
        cardVisible = true;
        // init views
        initViews();
        // init cast
        initCast();

        // monitor() records this launch; the dialog below appears only once the install-days,
        // launch-count and remind-interval thresholds set here are met.
        AppRate.with(this)
                .setInstallDays(7)
                .setLaunchTimes(7)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new AppRateListener(this))
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    private void initViews() {
        nameInput = (EditText) findViewById(R.id.enter_name_input);
        buttonContainer = (LinearLayout) findViewById(R.id.enter_name_button_container);
        buttonContainer.setOnClickListener(buttonClickListener);
        noChromecastText = (TextView) findViewById(R.id.enter_name_media_no_chromecast);
        noChromecastCard = findViewById(R.id.enter_name_no_chromecast_card);
        noChromecastContainer = findViewById(R.id.enter_name_no_chromecast_container);
        // Prefills the field with the name saved in preferences.
        nameInput.setText(AppPreferences.getInstance().getName());
        noChromecastContainer.setOnClickListener(noChromecastClickListener);
    }

    private void initCast() {
        castManager = PartyCastManager.getInstance(this);
        mediaRouteButton = (MediaRouteButton) findViewById(R.id.enter_name_media_route_button);
        // Connection state picks one of two layouts: button container shown with the card faded
        // out, or no-device text and card shown.
        if (castManager.isConnected()) {
            buttonContainer.setVisibility(View.VISIBLE);
            noChromecastText.setVisibility(View.GONE);
            setCardVisible(true);
        } else {
            buttonContainer.setVisibility(View.GONE);
            noChromecastText.setVisibility(View.VISIBLE);
            setCardVisible(false);
        }
        castManager.setMediaRouteButton(mediaRouteButton);
        // Registers castListener, which is built with this activity; onDestroy removes it again
        // from the static manager.
        castManager.addListener(castListener);
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_name;
    }

    @Override
    protected int getAdViewId() {
        return R.id.enter_name_adview;
    }

    @Override
    protected String getScreenName() {
        return "EnterNameActivity";
    }
    // endregion

    // true fades the no-chromecast card out, false shows it
    void setCardVisible(boolean visible) {
        // A repeated call with the same value returns early, so a running animation is not
        // restarted.
        if (cardVisible != visible) {
            cardVisible = visible;
            if (visible) {
                noChromecastCard.animate().alpha(0).setDuration(500).setListener(fadeListener);
            } else {
                // The card is made visible before alpha animates to 1 so the fade-in can be seen;
                // the fade-out branch only animates alpha to 0 and passes fadeListener to that
                // animation.
                noChromecastCard.setVisibility(View.VISIBLE);
                noChromecastCard.animate().alpha(1).setDuration(500);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates only the button container and the text, not the card.
        if (castManager != null) {
            if (castManager.isConnected()) {
                buttonContainer.setVisibility(View.VISIBLE);
                noChromecastText.setVisibility(View.GONE);
            } else {
                buttonContainer.setVisibility(View.GONE);
                noChromecastText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in initCast so the shared manager no longer holds it after
        // this activity is gone.
        if (castManager != null) {
            castManager.removeListener(castListener);
        }
        super.onDestroy();
    }
}
