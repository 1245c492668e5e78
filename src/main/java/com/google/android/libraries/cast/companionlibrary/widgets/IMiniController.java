/*
 * Setter-only contract that lets code drive a mini-controller view without depending on the
 * MiniController class. It covers text metadata, the icon, the upcoming queue item, progress,
 * stream type, visibility and the click listener.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.net.Uri;

import com.google.android.gms.cast.MediaQueueItem;

/**
 * Interface for a {@link MiniController}-like view.
 */
public interface IMiniController {

    /**
     * Implementations show the image at this URI as the controller's icon.
     */
    void setIcon(Uri iconUri);

    void setTitle(String title);

    void setSubtitle(String subtitle);

    void setUpcomingItem(MediaQueueItem item);

    /**
     * Receives the current progress and the total duration together in one call.
     */
    void setProgress(int progress, int duration);

    void setOnMiniControllerChangedListener(OnMiniControllerChangedListener listener);

    void setStreamType(int streamType);

    void setUpcomingVisibility(boolean show);

    void setVisibility(int visibility);
}
