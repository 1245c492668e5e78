/*
 * Checked billing exception that keeps a BillingResult. Every constructor funnels into the last
 * one, which takes the exception message from the result and an optional cause.
 */
package com.elnoto.android.partycast.b;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
public class BillingException extends Exception {
  BillingResult result;

  public BillingException(BillingResult result) {
    this(result, null);
  }

  public BillingException(int result, String message) {
    this(new BillingResult(result, message));
  }

  public BillingException(int response, String message, Exception cause) {
    this(new BillingResult(response, message), cause);
  }

  public BillingException(BillingResult result, Exception cause) {
    super(result.getMessage(), cause);
    this.result = result;
  }

  public BillingResult getResult() { return result; }
}
