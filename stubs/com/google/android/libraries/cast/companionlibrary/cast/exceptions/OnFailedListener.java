// Stand-in for the cast library's failure callback interface.
package com.google.android.libraries.cast.companionlibrary.cast.exceptions;

public interface OnFailedListener {

    /**
     * An action failed: resId is the message to show, status the failure's status code.
     */
    void onFailed(int resId, int status);
}
