// Stand-in for one of the cast library's checked failures (an action on the receiver failed).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class CastException extends Exception {
}
