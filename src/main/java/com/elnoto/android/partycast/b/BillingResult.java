/*
 * Pairs a response code with a message. isSuccess checks only for zero, so every nonzero code,
 * from the store or from the helper, is a failure.
 */
package com.elnoto.android.partycast.b;

/**
 * Outcome of a billing operation: the store's response code (0 is success, negative codes are this
 * helper's own errors) and a message for people.
 */
public class BillingResult {
  final int response;
  final String message;

  public BillingResult(int response, String message) {
    this.response = response;
    this.message = message;
  }

  public String getMessage() { return message; }
  public boolean isSuccess() { return response == 0; }
  public boolean isFailure() { return !isSuccess(); }

  @Override
  public String toString() {
    // Both fields go into the text, so logs show the message and the code together.
    return "BillingResult: " + message + " (response: " + response + ")";
  }
}
