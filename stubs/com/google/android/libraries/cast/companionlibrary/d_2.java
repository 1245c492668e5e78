// Stand-in for the cast library's drawable resources: points at the app's own drawable.
package com.google.android.libraries.cast.companionlibrary;

public final class d_2 {

    public static final int album_art_placeholder =
            com.elnoto.android.partycast.R.drawable.album_art_placeholder;
}
