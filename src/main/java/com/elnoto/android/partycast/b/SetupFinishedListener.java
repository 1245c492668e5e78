package com.elnoto.android.partycast.b;

/**
 * Callback for setup process. This listener's onSetupFinished method is called
 * when the setup process is complete.
 */
public interface SetupFinishedListener {
  /**
   * Callers check result for success before querying inventory.
   */
  public void onSetupFinished(BillingResult result);
}
