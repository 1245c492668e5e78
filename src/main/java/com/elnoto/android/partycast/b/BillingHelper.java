/*
 * In-app billing wrapper. startSetup binds the store service, and BillingServiceConnection passes
 * it to onServiceConnected, which checks support and reports to the setup listener. After setup,
 * queryInventory or queryInventoryAsync reads owned items, and launchPurchaseFlow starts a
 * purchase whose result must be routed back through handleActivityResult. The service, the async
 * flag and the pending request code and listener are shared state between these calls.
 */
package com.elnoto.android.partycast.b;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the store's billing service (API version 3, in-app items): setup, the owned-items
 * query and the purchase flow. Every purchase must carry a signature that verifies with the
 * app's public key; one that does not is not owned.
 */
public class BillingHelper {
  static final String TAG = "BillingHelper";
  /**
   * Every service call passes this type, so subscriptions are never queried or bought.
   */
  static final String ITEM_TYPE_INAPP = "inapp";

  final Context context;
  final String signatureBase64;
  /**
   * While false, logDebug writes nothing.
   */
  boolean debugLogging;
  /**
   * Set by queryInventoryAsync and cleared only by endAsyncOperation, so it guards one async
   * operation at a time.
   */
  boolean asyncInProgress;
  /**
   * Read by the async query: nothing is posted to a disposed helper.
   */
  boolean disposed;
  /**
   * Null until the connection delivers the service, and null again after a disconnect.
   */
  IInAppBillingService service;

  /**
   * Set together with purchaseListener, and only when a buy intent was actually started.
   */
  int requestCode;
  PurchaseFinishedListener purchaseListener;

  public BillingHelper(Context context, String base64PublicKey) {
    // Only the application context is kept, so the helper does not hold on to the activity that
    // created it.
    this.context = context.getApplicationContext();
    signatureBase64 = base64PublicKey;
  }

  public void enableDebugLogging(boolean enable) {
    debugLogging = enable;
  }

  /**
   * Binds the store's billing service; the listener learns whether in-app billing can be used.
   */
  public void startSetup(SetupFinishedListener listener) {
    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
    // Binding to the store package explicitly keeps the intent from resolving to another app's
    // service. Recent Android versions also reject implicit service intents.
    serviceIntent.setPackage("com.android.vending");
    if (!context.bindService(serviceIntent, new BillingServiceConnection(this, listener), Context.BIND_AUTO_CREATE)) {
      // When bindService returns false no connection callback will come, so the listener is told
      // at once.
      listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
    }
  }

  final void onServiceConnected(IInAppBillingService billingService, SetupFinishedListener listener) {
    // Assigned before the null check, so a null binder also leaves the field null.
    service = billingService;
    if (service == null) {
      listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
      return;
    }
    try {
      // A nonzero answer is passed on unchanged as the result code, so the listener sees the
      // store's own reason.
      int response = service.isBillingSupported(3, context.getPackageName(), ITEM_TYPE_INAPP);
      if (response != 0) {
        listener.onSetupFinished(new BillingResult(response, "Error checking for billing v3 support."));
        return;
      }
    } catch (RemoteException e) {
      listener.onSetupFinished(new BillingResult(-1001, "RemoteException while setting up in-app billing."));
      return;
    }
    logDebug("Setup successful.");
    listener.onSetupFinished(new BillingResult(0, "Setup successful."));
  }

  /**
   * Runs the owned-items query on its own thread; the listener is called on the main thread.
   */
  public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
    // A second call before endAsyncOperation throws instead of running two queries in parallel.
    if (asyncInProgress) {
      throw new IllegalStateException("Can't start the inventory query: another async operation is in progress.");
    }
    asyncInProgress = true;
    // The handler is bound to the main looper, so the listener runs on the UI thread even though
    // the query runs on a new thread.
    new Thread(new QueryInventoryRunnable(this, false, null, listener, new Handler(Looper.getMainLooper()))).start();
  }

  /**
   * Reads the owned in-app items; SKU details are not looked up, as no caller asks for them.
   */
  public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws BillingException {
    // Both parameters are ignored, so the result holds only owned purchases.
    Inventory inventory = new Inventory();
    try {
      // Called synchronously on the bound service, so this must not run on the main thread.
      // queryInventoryAsync moves it to a worker thread.
      Bundle owned = service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, null);
      int response = owned.getInt("RESPONSE_CODE");
      if (response != 0) {
        throw new BillingException(response, "Error refreshing inventory (querying owned items).");
      }
      ArrayList<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
      ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
      // The data and signature lists are parallel: entry i of one is signed by entry i of the
      // other.
      for (int i = 0; i < purchaseData.size(); i++) {
        if (verifyPurchase(signatureBase64, purchaseData.get(i), signatures.get(i))) {
          // Only verified entries are parsed and added. A parse error in any of them aborts the
          // whole query as code -1002.
          inventory.addPurchase(new Purchase(purchaseData.get(i)));
        } else {
          Log.w(TAG, "Purchase signature verification failed; the purchase is not owned.");
        }
      }
    } catch (RemoteException e) {
      // Service and parse failures are rethrown as BillingException with this helper's negative
      // codes.
      throw new BillingException(-1001, "Remote exception while refreshing inventory.", e);
    } catch (JSONException e) {
      throw new BillingException(-1002, "Error parsing JSON response while refreshing inventory.", e);
    }
    return inventory;
  }

  public void endAsyncOperation() {
    asyncInProgress = false;
  }

  /**
   * Asks the store for a buy intent and starts it; the result comes back through
   * handleActivityResult, or at once to the listener when the store refuses.
   */
  public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
      PurchaseFinishedListener listener, String developerPayload) {
    try {
      // developerPayload is passed to the store unchanged.
      Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, ITEM_TYPE_INAPP, developerPayload);
      int response = buyIntentBundle.getInt("RESPONSE_CODE");
      if (response != 0) {
        // A refusal reaches the listener straight away, and nothing is stored, so
        // handleActivityResult will not claim a later result.
        listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item."), null);
        return;
      }
      PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
      // The request code and listener are stored before the intent starts, so the result can be
      // matched when it comes back.
      this.requestCode = requestCode;
      purchaseListener = listener;
      // The request code given here is the one handleActivityResult compares against.
      activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
    } catch (IntentSender.SendIntentException e) {
      listener.onPurchaseFinished(new BillingResult(-1004, "Failed to send intent."), null);
    } catch (RemoteException e) {
      listener.onPurchaseFinished(new BillingResult(-1001, "Remote exception while starting purchase flow."), null);
    }
  }

  /**
   * Returns false for results that belong to no purchase flow of this helper.
   */
  public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
    // Results for other request codes, or arriving when no flow is pending, are left for the
    // caller to handle.
    if (requestCode != this.requestCode || purchaseListener == null) {
      return false;
    }
    PurchaseFinishedListener listener = purchaseListener;
    // The listener is cleared before dispatch, so a repeated result for the same code returns
    // false instead of notifying twice.
    purchaseListener = null;
    if (data == null) {
      listener.onPurchaseFinished(new BillingResult(-1002, "Null data in purchase result."), null);
    } else if (resultCode == Activity.RESULT_OK && data.getIntExtra("RESPONSE_CODE", 0) == 0) {
      String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
      String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
      // An unverified purchase is reported as -1003 and never parsed.
      if (!verifyPurchase(signatureBase64, purchaseData, signature)) {
        listener.onPurchaseFinished(new BillingResult(-1003, "Signature verification failed."), null);
        return true;
      }
      try {
        listener.onPurchaseFinished(new BillingResult(0, "Success"), new Purchase(purchaseData));
      } catch (JSONException e) {
        listener.onPurchaseFinished(new BillingResult(-1002, "Failed to parse purchase data."), null);
      }
    } else if (resultCode == Activity.RESULT_OK) {
      // For example, RESULT_OK with RESPONSE_CODE 7 gives a failure carrying response 7.
      listener.onPurchaseFinished(new BillingResult(data.getIntExtra("RESPONSE_CODE", 0), "Problem purchasing item."), null);
    } else if (resultCode == Activity.RESULT_CANCELED) {
      listener.onPurchaseFinished(new BillingResult(-1005, "User canceled."), null);
    } else {
      listener.onPurchaseFinished(new BillingResult(-1006, "Unknown purchase response."), null);
    }
    return true;
  }

  /**
   * True only when the signature is an SHA1withRSA signature of the data under the given key.
   */
  static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
    // A missing key, missing data or missing signature all fail verification without trying the
    // crypto.
    if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
      return false;
    }
    try {
      // The key is decoded from Base64 into an X.509 public key. Bad Base64 throws
      // IllegalArgumentException, which is caught below.
      PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
          new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
      Signature verifier = Signature.getInstance("SHA1withRSA");
      verifier.initVerify(key);
      // getBytes uses the platform default charset, which is UTF-8 on Android, so the bytes match
      // what the store signed.
      verifier.update(signedData.getBytes());
      return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      return false;
    }
  }

  void logDebug(String message) {
    if (debugLogging) {
      Log.d(TAG, message);
    }
  }
}
