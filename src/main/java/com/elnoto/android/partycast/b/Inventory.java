/*
 * Collects verified owned purchases, keyed by sku. BillingHelper fills it while querying, and
 * callers look up a sku.
 */
package com.elnoto.android.partycast.b;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned and whose signature verified, by sku.
 */
public class Inventory {
  final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

  /**
   * Null when the sku is not owned.
   */
  public Purchase getPurchase(String sku) { return purchases.get(sku); }

  /**
   * The sku is the key, so a second purchase with the same sku replaces the first.
   */
  void addPurchase(Purchase purchase) { purchases.put(purchase.getSku(), purchase); }
}
