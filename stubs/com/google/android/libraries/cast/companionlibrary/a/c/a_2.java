// Stand-in for one of the cast library's checked failures (an action on the receiver failed).
package com.google.android.libraries.cast.companionlibrary.a.c;

public class a_2 extends Exception {
}
