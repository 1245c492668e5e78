// Stand-in for the cast library's log helper; writes to android.util.Log.
package com.google.android.libraries.cast.companionlibrary.utils;

import android.util.Log;

public class LogUtils {

    /**
     * The log tag for a class: its simple name.
     */
    public static String makeLogTag(Class<?> clazz) {
        // The library adds a ccl_ prefix to the tag and shortens long names; this stub returns the
        // bare simple name.
        return clazz.getSimpleName();
    }

    /**
     * Debug message.
     */
    public static void LOGD(String tag, String message) {
        // The library writes debug messages only in debug builds or when the tag is loggable at
        // debug level; this stub always writes them.
        Log.d(tag, message);
    }

    /**
     * Error message.
     */
    public static void LOGE(String tag, String message) {
        Log.e(tag, message);
    }
}
