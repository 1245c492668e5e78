// Stand-in for Play Services' availability check. The stand-in services are always present.
package com.google.android.gms.common;

import android.content.Context;

public class e {

    /**
     * Availability of Play Services: ConnectionResult.SUCCESS.
     */
    public static int a(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
