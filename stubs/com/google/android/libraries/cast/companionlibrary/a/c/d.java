// Stand-in for one of the cast library's checked failures (connection lost for a while).
package com.google.android.libraries.cast.companionlibrary.a.c;

public class d extends Exception {
}
