// Stand-in for the ads SDK's banner view. Ads are a host service: the banner never shows anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks for a banner; there is none.
     */
    public void loadAd(AdRequest request) {
    }
}
