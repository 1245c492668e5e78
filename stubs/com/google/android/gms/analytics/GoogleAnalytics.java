// Stand-in for the analytics SDK's entry point. Analytics is a host service: the trackers it gives
// record their hits instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /**
     * The instance, now bound to this context's application.
     */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        } else {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Asks for dry run; the stand-in never sends hits on anyway.
     */
    public void setDryRun(boolean dryRun) {
    }

    /**
     * A tracker for the property id.
     */
    public Tracker newTracker(String propertyId) {
        return new Tracker(propertyId);
    }

    /**
     * A tracker for the configuration in an xml resource, named after the resource.
     */
    public Tracker newTracker(int xmlRes) {
        return new Tracker(context.getResources().getResourceEntryName(xmlRes));
    }
}
