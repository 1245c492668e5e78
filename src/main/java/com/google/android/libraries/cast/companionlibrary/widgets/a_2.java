package com.google.android.libraries.cast.companionlibrary.widgets;

import android.net.Uri;

import com.google.android.gms.cast.u;

/**
 * Interface for a {@link MiniController}-like view.
 */
public interface a_2 {

    /**
     * Implementations show the image at this URI as the controller's icon.
     */
    void setIcon(Uri iconUri);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setUpcomingItem(u item);

    /**
     * Receives the current progress and the total duration together in one call.
     */
    void a(int progress, int duration);

    void setOnMiniControllerChangedListener(h listener);

    void setStreamType(int streamType);

    void setUpcomingVisibility(boolean show);

    void setVisibility(int visibility);
}
