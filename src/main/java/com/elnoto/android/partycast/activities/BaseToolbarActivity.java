/*
 * Shared screen setup for the activities. onCreate inflates the subclass layout, makes its toolbar
 * the action bar, fetches the app tracker and sets the screen name. It then shows or hides the
 * banner, so subclasses must call super.onCreate before they use views or tracker.
 */
package com.elnoto.android.partycast.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;
import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastApp;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.TrackerType;

/**
 * Base of every screen: sets the layout, makes its toolbar the action bar, reports the screen
 * name to the app tracker and loads the banner unless the user is premium or beta.
 */
public abstract class BaseToolbarActivity extends AppCompatActivity {

    /**
     * Set during onCreate, so a subclass can use it only after super.onCreate returns.
     * PictureActivity sends its analytics events through it.
     */
    protected Tracker tracker;

    protected abstract int getLayoutId();

    /**
     * Zero means the screen has no banner.
     */
    protected abstract int getAdViewId();

    protected abstract String getScreenName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, because the toolbar and banner views exist only once
        // the layout is inflated.
        setContentView(getLayoutId());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        tracker = PartyCastApp.getInstance().getTracker(TrackerType.APP_TRACKER);
        tracker.setScreenName(getScreenName());

        // With a zero id no lookup or cast to AdView is attempted.
        if (getAdViewId() != 0) {
            AdView adView = (AdView) findViewById(getAdViewId());
            // Either flag hides the banner with GONE, so it also takes no layout space, and no ad
            // request is made.
            if (AppPreferences.getInstance().isPremium(this) || AppPreferences.getInstance().isBeta(this)) {
                adView.setVisibility(View.GONE);
            } else {
                adView.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public String translate(String key) {
        // Delegates to PartyCastApp.identity, the same call PictureActivity wraps its analytics
        // strings in.
        return PartyCastApp.identity(key);
    }

    protected void setNavigationIconRes(int resId) {
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationIcon(resId);
    }
}
