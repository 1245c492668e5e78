/*
 * onCreate checks a Google Play services call and either shows a no-services dialog or creates
 * BillingHelper with the key from preferences and starts its setup. The buy button's listener
 * leads to loadAd, which launches the purchase flow, and onActivityResult hands results back to
 * the helper. Listeners held in fields call back into the package-private methods that show the
 * button, errors and dialogs.
 */
package com.elnoto.android.partycast.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.R;
import com.elnoto.android.partycast.b.BillingHelper;
import com.elnoto.android.partycast.b.Purchase;
import com.elnoto.android.partycast.b.PurchaseFinishedListener;
import com.elnoto.android.partycast.b.QueryInventoryFinishedListener;
import com.elnoto.android.partycast.support.AppDialogs;

/**
 * Premium purchase screen. The buy button starts the purchase flow through BillingHelper.
 */
public class InAppBillingActivity
        extends BaseToolbarActivity {

    // region views
    private Button loadButton;
    // endregion
    QueryInventoryFinishedListener setupListener = new InventoryListener(this);
    /**
     * Stays null when the services check fails, which onActivityResult guards against.
     */
    BillingHelper billingHelper;
    private String accountId;
    /**
     * When true, showLoadButton finishes the activity instead of revealing the button.
     */
    boolean closeRequested;
    PurchaseFinishedListener purchaseListener = new PurchaseListener(this);
    private View.OnClickListener loadClickListener = new BuyPremiumClickListener(this);

    // region activity info
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inappbilling;
    }

    @Override
    protected int getAdViewId() {
        // Returns 0 instead of an ad view resource id.
        return 0;
    }

    @Override
    protected String getScreenName() {
        return "InAppBillingActivity";
    }
    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows a back arrow as the navigation icon.
        setNavigationIconRes(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        findViews();
        bindListeners();

        // Any nonzero result from this services check skips billing entirely, so billingHelper
        // remains null and no purchase flow is set up.
        if (com.google.android.gms.common.e.a(this) != 0) {
            AppDialogs.showNoServicesDialog(this);
        } else {
            accountId = AppPreferences.getInstance().getPublicKey();
            // The helper is built with the key read from preferences, and setup reports back
            // through BillingSetupListener.
            billingHelper = new BillingHelper(this, accountId);
            billingHelper.enableDebugLogging(false);
            // Try Setup
            billingHelper.startSetup(new BillingSetupListener(this));
        }
    }

    // region setup
    private void findViews() {
        loadButton = (Button) findViewById(R.id.in_app_activity_load_button);
    }

    private void bindListeners() {
        loadButton.setOnClickListener(loadClickListener);
    }
    // endregion

    public void loadAd() {
        // setLoadingState does nothing, so no loading state is shown before the flow launches.
        setLoadingState(true);
        billingHelper.launchPurchaseFlow(this,
                "com.elnoto.android.partycast.premium", 80204,
                purchaseListener, "");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent
            data) {
        // Without a helper the result is dropped, and the superclass is not called either.
        if (billingHelper == null) {
            return;
        }

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode,
                resultCode, data)) {
            // Only results the helper does not handle reach the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // region load
    final void showLoadButton() {
        // show button
        if (!closeRequested) {
            loadButton.setVisibility(View.VISIBLE);
            loadButton.animate().alpha(1);
        } else {
            // A close request made earlier ends the screen here instead of showing the button.
            finish();
        }
    }
    // endregion

    // region consume purchase
    void setLoadingState(boolean visible) {
        // nothing
    }

    boolean consumePurchase(Purchase purchase) {
        // The signature was verified when BillingHelper read the purchase; it is accepted and kept.
        return true;
    }

    void showError(String message) {
        Log.e("InAppBillingActivity", "Error: " + message);
        // The same text goes to the log and to a dialog with a single OK button.
        showMessageDialog("Error: " + message);
    }

    void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(message);
        // A null listener means OK only dismisses the dialog.
        builder.setNeutralButton("OK", null);

        AlertDialog aDialog = builder.create();
        aDialog.show();
    }
    // endregion

    // region menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's home item behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
    // endregion

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
