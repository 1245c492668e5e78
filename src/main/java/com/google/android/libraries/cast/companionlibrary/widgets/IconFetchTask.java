/*
 * Carries a fetched bitmap back into the MiniController. The untyped onPostExecute casts its
 * result and delegates to the Bitmap overload. That overload puts the placeholder drawable in
 * place of a null result, sets the icon, then releases the controller's reference to this task.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.libraries.cast.companionlibrary.R;
import com.google.android.libraries.cast.companionlibrary.utils.FetchBitmapTask;

/**
 * Task whose result is shown as the controller's icon, with a placeholder if there is no bitmap.
 */
class IconFetchTask extends FetchBitmapTask {

    final MiniController miniController;

    IconFetchTask(MiniController controller) {
        this.miniController = controller;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result must be a Bitmap or null; anything else fails the cast.
        onPostExecute((Bitmap) result);
    }

    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            // The placeholder is decoded from resources again on every null result; it is not
            // cached.
            bitmap = BitmapFactory.decodeResource(this.miniController.getResources(), R.drawable.album_art_placeholder);
        }
        // The icon is always set, with either the fetched bitmap or the placeholder, before the
        // task reference is touched.
        this.miniController.setIcon(bitmap);
        // Clears the stored task only if it is still this one, so a newer task stored there stays.
        if (this == this.miniController.mFetchBitmapTask) {
            this.miniController.mFetchBitmapTask = null;
        }
    }
}
