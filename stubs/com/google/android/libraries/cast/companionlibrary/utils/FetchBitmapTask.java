// Stand-in for the cast library's bitmap fetch task: loads the image at a Uri in the background.
// Subclasses receive the Bitmap (or null on failure) in onPostExecute(Object).
package com.google.android.libraries.cast.companionlibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The library's FetchBitmapTask is an AsyncTask with a Bitmap result, so subclasses override
 * onPostExecute(Bitmap); here the result type is Object.
 */
public abstract class FetchBitmapTask extends AsyncTask<Uri, Void, Object> {

    private ContentResolver resolver;

    /**
     * Starts the task on the Uri. The context's resolver opens content, file and
     * android.resource Uris; without it every Uri is opened as a URL.
     */
    public void load(Context context, Uri uri) {
        resolver = context.getContentResolver();
        execute(uri);
    }

    @Override
    protected Object doInBackground(Uri... uris) {
        if (uris.length == 0 || uris[0] == null) {
            return null;
        }
        Uri uri = uris[0];
        String scheme = uri.getScheme();
        InputStream in = null;
        try {
            // The library's task reads the image only through a URL connection, while this stub
            // also opens content, file and android.resource Uris through the resolver.
            if (resolver != null && (ContentResolver.SCHEME_CONTENT.equals(scheme)
                    || ContentResolver.SCHEME_FILE.equals(scheme)
                    || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme))) {
                in = resolver.openInputStream(uri);
            } else {
                in = new URL(uri.toString()).openStream();
            }
            return BitmapFactory.decodeStream(in);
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
