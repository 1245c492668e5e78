/*
 * Parses a purchase's JSON and keeps only its product id as the sku.
 */
package com.elnoto.android.partycast.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase, read from the JSON the store signed.
 */
public class Purchase {
  final String sku;

  public Purchase(String jsonPurchaseInfo) throws JSONException {
    JSONObject o = new JSONObject(jsonPurchaseInfo);
    // A missing productId gives an empty sku rather than an exception. Malformed JSON still throws
    // from the constructor.
    sku = o.optString("productId");
  }

  public String getSku() { return sku; }
}
