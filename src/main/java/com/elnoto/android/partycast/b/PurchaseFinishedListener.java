/*
 * Callback that receives a purchase flow's billing result and the resulting purchase.
 */
package com.elnoto.android.partycast.b;

public interface PurchaseFinishedListener {
  public void onPurchaseFinished(BillingResult result, Purchase info);
}
