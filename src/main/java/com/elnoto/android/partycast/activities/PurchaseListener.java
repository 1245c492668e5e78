/*
 * Finishes a purchase flow for InAppBillingActivity. It stops silently if the helper is gone. It
 * shows an error and clears the loading state on failure, or when consumePurchase rejects the
 * purchase. For the premium SKU it thanks the user, records premium in the preferences, sets
 * closeRequested and shows the load button.
 */
package com.elnoto.android.partycast.activities;

import com.elnoto.android.partycast.AppPreferences;
import com.elnoto.android.partycast.b.BillingResult;
import com.elnoto.android.partycast.b.Purchase;
import com.elnoto.android.partycast.b.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener {

    final InAppBillingActivity activity;

    PurchaseListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(final BillingResult result, Purchase purchase) {// if we were disposed of in the meantime, quit.
        if (activity.billingHelper == null) {
            return;
        }

        if (result.isFailure()) {
            activity.showError("Error purchasing: " + result);
            activity.setLoadingState(false);
            return;
        }
        // A false result from consumePurchase is reported to the user as a failed authenticity
        // check.
        if (!activity.consumePurchase(purchase)) {
            activity.showError("Error purchasing. Authenticity verification failed.");
            activity.setLoadingState(false);
            return;
        }

        // A purchase of any other SKU passes the checks above but changes nothing here, and the
        // loading state is left as it was.
        if (purchase.getSku().equals("com.elnoto.android.partycast.premium")) {
            activity.showMessageDialog("Thank you for upgrading to premium!");
            activity.closeRequested = true;
            AppPreferences.getInstance().setPremiumPurchased(activity);
            activity.showLoadButton();
            activity.setLoadingState(false);
        }
    }
}
