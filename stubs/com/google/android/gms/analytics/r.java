// Stand-in for the analytics SDK's exception builder under its other name.
package com.google.android.gms.analytics;

public class r extends HitBuilders.ExceptionBuilder {
}
