/*
 * Each digit has its own no-argument method, so the digit is known only from which method is
 * called. A host must implement all ten.
 */
package com.elnoto.android.partycast.fragments;

/**
 * Callbacks the host of DigitsTenFragment must implement: one per digit button, 1 to 10.
 */
public interface DigitsCallbacks {

    void onDigit1Clicked();

    void onDigit2Clicked();

    void onDigit3Clicked();

    void onDigit4Clicked();

    void onDigit5Clicked();

    void onDigit6Clicked();

    void onDigit7Clicked();

    void onDigit8Clicked();

    void onDigit9Clicked();

    void onDigit10Clicked();
}
