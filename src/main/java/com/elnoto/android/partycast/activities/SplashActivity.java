/*
 * Entry screen. It starts PartyCastManager and asks the receiver for its game info. It then binds
 * the billing service and hands the results to SplashInitListener and SplashInventoryListener,
 * which both hold this activity. goToEnterName opens the name screen and finishes this one,
 * whether or not billing can be reached.
 */
package com.elnoto.android.partycast.activities;

import android.content.Intent;
import android.os.Bundle;

import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.PartyCastManager;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.b.BillingHelper;
import com.elnoto.android.partycast.b.Purchase;
import com.elnoto.android.partycast.b.QueryInventoryFinishedListener;

/**
 * Launcher screen. Starts the cast link, then checks the premium purchase with the store before
 * moving on to the name screen.
 */
public class SplashActivity extends BaseToolbarActivity {

    /**
     * Stays null when the check in onCreate skips billing, so the listeners only see it once setup
     * has started.
     */
    BillingHelper updateChecker;
    /**
     * Created with the activity and kept for the inventory query that follows a successful setup.
     */
    QueryInventoryFinishedListener updateListener = new SplashInventoryListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dispatcher is registered once here, so receiver callbacks reach the manager and the
        // states start at NONE.
        PartyCastManager.init(this);
        // Must follow init, since getInstance relies on the manager that init set up.
        PartyCastManager.getInstance(this).requestGameInfo();

        // Without Play Services there is no store to ask.
        if (com.google.android.gms.common.e.a(this) != 0) {
            goToEnterName();
        } else {
            // The public key from preferences is what every purchase signature is checked against.
            updateChecker = new BillingHelper(this, AppPreferences.getInstance().getPublicKey());
            updateChecker.enableDebugLogging(false);
            updateChecker.startSetup(new SplashInitListener(this));
        }
    }

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected int getAdViewId() {
        // Zero tells BaseToolbarActivity that this layout has no banner.
        return 0;
    }

    @Override
    protected String getScreenName() {
        return "SplashActivity";
    }
    // endregion

    /**
     * Accepts an owned purchase as InAppBillingActivity does: its signature was verified when
     * BillingHelper read it.
     */
    boolean handleUpdateResult(Purchase purchase) {
        // Returns true for any purchase it is given, so the check rests entirely on verifyPurchase
        // in BillingHelper.
        return true;
    }

    void goToEnterName() {
        startActivity(new Intent(this, EnterNameActivity.class));
        // Finishing makes Back from the name screen leave the app instead of showing the splash
        // again.
        finish();
    }
}
