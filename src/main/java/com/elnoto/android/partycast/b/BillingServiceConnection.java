/*
 * Links the service binding to BillingHelper. On connect it converts the binder and hands it to
 * the helper with the setup listener. On disconnect it clears the helper's service.
 */
package com.elnoto.android.partycast.b;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

/**
 * Hands the bound billing service to the helper, which then finishes its setup.
 */
class BillingServiceConnection implements ServiceConnection {
  final BillingHelper helper;
  final SetupFinishedListener listener;

  BillingServiceConnection(BillingHelper billingHelper, SetupFinishedListener setupListener) {
    helper = billingHelper;
    listener = setupListener;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    // asInterface turns the raw binder into the typed billing API that the helper calls.
    helper.onServiceConnected(IInAppBillingService.Stub.asInterface(binder), listener);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Only the reference is cleared. Setup is not rerun here, so calls made before a reconnect
    // find no service.
    helper.service = null;
  }
}
