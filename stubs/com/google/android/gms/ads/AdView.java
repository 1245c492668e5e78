// Stand-in for the ads SDK's banner view. Ads are a host service: the banner records that a load
// was asked and never shows anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private int loadRequests;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks for a banner.
     */
    public void a(AdRequest request) {
        loadRequests++;
    }
}
