// Stand-in for the cast library's resources: points at the app's own strings and drawable.
package com.google.android.libraries.cast.companionlibrary;

public final class R {

    public static final class string {

        public static final int ccl_failed_perform_action =
                com.elnoto.android.partycast.R.string.ccl_failed_perform_action;

        public static final int ccl_failed_no_connection =
                com.elnoto.android.partycast.R.string.ccl_failed_no_connection;

        public static final int ccl_failed_no_connection_trans =
                com.elnoto.android.partycast.R.string.ccl_failed_no_connection_trans;
    }

    public static final class drawable {

        public static final int album_art_placeholder =
                com.elnoto.android.partycast.R.drawable.album_art_placeholder;
    }
}
