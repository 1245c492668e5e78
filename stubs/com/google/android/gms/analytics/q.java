// Stand-in for the analytics SDK's event builder under its other name.
package com.google.android.gms.analytics;

public class q extends HitBuilders.EventBuilder {
}
