// Stand-in for one of the cast library's checked failures (connection lost for a while).
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public class TransientNetworkDisconnectionException extends Exception {
}
