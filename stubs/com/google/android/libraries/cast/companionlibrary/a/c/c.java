// Stand-in for the cast library's failure callback interface.
package com.google.android.libraries.cast.companionlibrary.a.c;

public interface c {

    /**
     * An action failed: resId is the message to show, status the failure's status code.
     */
    void a(int resId, int status);
}
