// Stand-in for one of the cast library's checked failures (no connection to the device).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class NoConnectionException extends Exception {
}
