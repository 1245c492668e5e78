// Stand-in for the ads SDK's full-screen ad. Ads are a host service: the stand-in never has an ad,
// so it never shows anything.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Whether an ad is loaded: never.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void show() {
    }

    /**
     * Names the ad unit; the stand-in has no ads to fetch for it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Asks for an ad; none ever loads.
     */
    public void loadAd(AdRequest request) {
    }
}
