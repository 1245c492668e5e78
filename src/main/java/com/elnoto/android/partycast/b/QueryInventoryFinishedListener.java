package com.elnoto.android.partycast.b;

/**
 * Listener that's called when we finish querying the items and subscriptions we own
 */
public interface QueryInventoryFinishedListener {
  /**
   * inv is null when the query threw BillingException; check result first.
   */
  public void onQueryInventoryFinished(BillingResult result, Inventory inv);
}
