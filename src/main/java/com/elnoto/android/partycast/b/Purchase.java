package com.elnoto.android.partycast.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One in-app purchase, read from the JSON the store signed.
 */
public class Purchase {
  final String sku;
  final String developerPayload;

  public Purchase(String jsonPurchaseInfo) throws JSONException {
    JSONObject o = new JSONObject(jsonPurchaseInfo);
    sku = o.optString("productId");
    developerPayload = o.optString("developerPayload");
  }

  public String getSku() { return sku; }
  public String getDeveloperPayload() { return developerPayload; }
}
