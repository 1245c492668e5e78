// Stand-in for the ads SDK's full-screen ad. Ads are a host service: the stand-in records the unit
// id and load requests but never has an ad, so it never shows anything.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    /**
     * Whether an ad is loaded: never.
     */
    public boolean a() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void b() {
    }

    /**
     * Sets the ad unit id.
     */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Asks for an ad.
     */
    public void a(AdRequest request) {
        lastRequest = request;
    }
}
