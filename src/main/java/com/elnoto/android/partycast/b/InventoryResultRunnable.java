/*
 * Delivers a finished inventory query's result and inventory to the parent query's listener.
 * QueryInventoryRunnable posts it to its handler, so the callback runs on that handler's thread.
 */
package com.elnoto.android.partycast.b;

class InventoryResultRunnable implements Runnable {
  final QueryInventoryRunnable parent;
  final BillingResult result;
  final Inventory inventory;

  InventoryResultRunnable(QueryInventoryRunnable queryInventoryRunnable, BillingResult billingResult,
      Inventory inventory) {
    parent = queryInventoryRunnable;
    result = billingResult;
    this.inventory = inventory;
  }

  @Override
  public void run() {
    parent.listener.onQueryInventoryFinished(result, inventory);
  }
}
