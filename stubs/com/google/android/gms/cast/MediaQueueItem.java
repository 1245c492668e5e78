// Stand-in for the cast SDK's media item description: a title and an optional image Uri.
package com.google.android.gms.cast;

import android.net.Uri;

/**
 * The library's MediaQueueItem holds its title and images inside a MediaInfo that getMedia()
 * returns, but this stub holds both directly.
 */
public class MediaQueueItem {

    private final String title;
    private final Uri imageUri;

    public MediaQueueItem(String title, Uri imageUri) {
        this.title = title;
        this.imageUri = imageUri;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The item's image, or null when it has none.
     */
    public Uri getImageUri() {
        return imageUri;
    }
}
