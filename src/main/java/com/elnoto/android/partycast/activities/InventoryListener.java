/*
 * Handles the result of the inventory query started by BillingSetupListener. A failure shows an
 * error and stops. Otherwise it looks up the premium purchase and sets closeRequested only when
 * that purchase exists and consumePurchase accepts it. It then shows the load button and ends the
 * loading state.
 */
package com.elnoto.android.partycast.activities;

import com.elnoto.android.partycast.b.BillingResult;
import com.elnoto.android.partycast.b.Inventory;
import com.elnoto.android.partycast.b.Purchase;
import com.elnoto.android.partycast.b.QueryInventoryFinishedListener;

class InventoryListener implements QueryInventoryFinishedListener {

    final InAppBillingActivity activity;

    InventoryListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.billingHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            activity.showError("Failed to query inventory: " + result);
            return;
        }

        Purchase premiumPurchase = inventory.getPurchase("com.elnoto.android.partycast.premium");
        // && short-circuits here. With no premium purchase, consumePurchase is not called and
        // closeRequested becomes false.
        activity.closeRequested = premiumPurchase != null && activity.consumePurchase(premiumPurchase);
        activity.showLoadButton();
        activity.setLoadingState(false);
    }
}
