// Stand-in for an image loading library's request (part of the f_2 stand-in): shows the placeholder
// at once, fetches and decodes the image on a background thread, then sets it on the main thread.
// On failure the placeholder stays.
package com.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class am {

    private final f_2 loader;
    private final String url;
    private int placeholderRes;
    private boolean fit;

    am(f_2 loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /**
     * Sets the image shown until the fetched one arrives.
     */
    public am a(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    /**
     * Scales the image down to the view's size.
     */
    public am a() {
        fit = true;
        return this;
    }

    /**
     * Loads the image into the view.
     */
    public void a(final ImageView view) {
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        loader.latest.put(view, this);
        final int width = fit ? view.getWidth() : 0;
        final int height = fit ? view.getHeight() : 0;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(width, height);
                if (bitmap != null) {
                    loader.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (loader.latest.get(view) == am.this) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private Bitmap fetch(int width, int height) {
        if (url == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null && width > 0 && height > 0
                    && (bitmap.getWidth() > width || bitmap.getHeight() > height)) {
                float scale = Math.min((float) width / bitmap.getWidth(),
                        (float) height / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap,
                        Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            return bitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing left to do with the stream
                }
            }
        }
    }
}
