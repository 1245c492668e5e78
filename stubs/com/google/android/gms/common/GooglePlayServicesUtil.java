// Stand-in for Play Services' availability check. The stand-in services are always present.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

    public static int isGooglePlayServicesAvailable(Context context) {
        return e.a(context);
    }
}
