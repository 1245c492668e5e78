/*
 * Runs an inventory query and posts the outcome to the given handler. The result starts as code 0
 * with a success message; if queryInventory throws, the exception's result replaces it and the
 * inventory stays null.
 */
package com.elnoto.android.partycast.b;

import android.os.Handler;

import java.util.List;

/**
 * Async task to load all purchases.
 */
class QueryInventoryRunnable implements Runnable {
  final BillingHelper helper;
  final boolean querySkuDetails;
  final List moreSkus;
  final QueryInventoryFinishedListener listener;
  final Handler handler;

  QueryInventoryRunnable(BillingHelper billingHelper, boolean querySkuDetailsFlag,
      List moreSkusList, QueryInventoryFinishedListener inventoryFinishedListener,
      Handler uiHandler) {
    helper = billingHelper;
    querySkuDetails = querySkuDetailsFlag;
    moreSkus = moreSkusList;
    listener = inventoryFinishedListener;
    handler = uiHandler;
  }

  @Override
  public void run() {
    BillingResult result;
    Inventory inv = null;
    result = new BillingResult(0, "Inventory refresh successful.");
    try {
      inv = helper.queryInventory(querySkuDetails, moreSkus);
    } catch (BillingException ex) {
      result = ex.getResult();
    }
    // The async operation ends on both the success and failure paths, before any callback.
    helper.endAsyncOperation();

    // Nothing is posted once the helper is disposed or when no listener was given.
    if (!helper.disposed && listener != null) {
      handler.post(new InventoryResultRunnable(this, result, inv));
    }
  }
}
