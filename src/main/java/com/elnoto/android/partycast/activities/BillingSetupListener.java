/*
 * Continues billing setup for InAppBillingActivity. A failed setup shows the result as an error
 * and stops. A successful one starts an asynchronous inventory query that reports to the
 * activity's setupListener.
 */
package com.elnoto.android.partycast.activities;

import com.elnoto.android.partycast.b.BillingResult;
import com.elnoto.android.partycast.b.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener {

    final InAppBillingActivity activity;

    BillingSetupListener(InAppBillingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            activity.showError("Problem setting up in-app billing: " + result);
            return;
        }

        // A null helper ends the setup here, so no query is started on it.
        if (activity.billingHelper == null) return;

        activity.billingHelper.queryInventoryAsync(activity.setupListener);
    }
}
