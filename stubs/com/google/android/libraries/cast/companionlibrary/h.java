// Stand-in for the cast library's string resources: points at the app's own strings.
package com.google.android.libraries.cast.companionlibrary;

public final class h {

    public static final int ccl_failed_perform_action =
            com.elnoto.android.partycast.R.string.ccl_failed_perform_action;

    public static final int ccl_failed_no_connection =
            com.elnoto.android.partycast.R.string.ccl_failed_no_connection;

    public static final int ccl_failed_no_connection_trans =
            com.elnoto.android.partycast.R.string.ccl_failed_no_connection_trans;
}
