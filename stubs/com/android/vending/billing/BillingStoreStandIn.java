/*
 * Stand-in for the store's billing service (the billing host is not rebuilt). It answers unpaid:
 * billing is supported, nothing is owned, and a buy is refused (response 3, billing unavailable),
 * so no purchase can come out of it. Only a test's own call to addOwnedPurchase hands it a
 * purchase, which it then reports as owned with the signature it was given.
 */
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

public class BillingStoreStandIn extends IInAppBillingService.Stub {

    private final ArrayList<String> purchaseData = new ArrayList<String>();
    private final ArrayList<String> signatures = new ArrayList<String>();

    public void addOwnedPurchase(String json, String signature) {
        purchaseData.add(json);
        signatures.add(signature);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type,
            String continuationToken) {
        // Has no INAPP_PURCHASE_ITEM_LIST or continuation token, unlike the store, and ignores the
        // type and token arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
        return bundle;
    }
}
