// Stand-in for the analytics SDK's entry point. Analytics is a host service: the trackers it gives
// record their hits instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;

public class l {

    private static l instance;

    private Context context;

    private l(Context context) {
        this.context = context;
    }

    /**
     * The instance, now bound to this context's application.
     */
    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l(context.getApplicationContext());
        } else {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Asks for dry run; the stand-in never sends hits on anyway.
     */
    public void a(boolean dryRun) {
    }

    /**
     * A tracker for the property id.
     */
    public w a(String propertyId) {
        return new w(propertyId);
    }

    /**
     * A tracker for the configuration in an xml resource, named after the resource.
     */
    public w a(int xmlRes) {
        return new w(context.getResources().getResourceEntryName(xmlRes));
    }
}
