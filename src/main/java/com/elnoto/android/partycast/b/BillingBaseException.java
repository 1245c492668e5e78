/*
 * Checked exception that can carry an optional message.
 */
package com.elnoto.android.partycast.b;

public class BillingBaseException extends Exception {
  public BillingBaseException() { }
  public BillingBaseException(String message) {
    super(message);
  }
}
