// Stand-in for the cast library's log helper; writes to android.util.Log.
package com.google.android.libraries.cast.companionlibrary.d;

import android.util.Log;

public class b_2 {

    /**
     * The log tag for a class: its simple name.
     */
    public static String a(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /**
     * Debug message.
     */
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Error message.
     */
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
