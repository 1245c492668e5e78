// Stand-in for an image loading library under the name the app calls: fetches an image URL off the
// main thread, decodes it and puts it into an ImageView on the main thread.
package com.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

public class f_2 {

    private static f_2 instance;

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The latest request for each view; an older one that finishes later is dropped.
     */
    final Map<ImageView, am> latest = new WeakHashMap<ImageView, am>();

    private f_2() {
    }

    /**
     * The instance.
     */
    public static synchronized f_2 b(Context context) {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /**
     * A request for the image at the url.
     */
    public am a(String url) {
        return new am(this, url);
    }
}
