/*
 * Same flow as IconFetchTask, aimed at the upcoming item. The untyped result is cast to Bitmap and
 * a null result is replaced by the placeholder. The controller's upcoming icon is then set, and
 * mFetchUpcomingBitmapTask is released only while it still refers to this task.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.libraries.cast.companionlibrary.R;
import com.google.android.libraries.cast.companionlibrary.utils.FetchBitmapTask;

/**
 * Task whose result is shown as the upcoming item's icon, with the placeholder used for a null
 * bitmap.
 */
class UpcomingIconFetchTask extends FetchBitmapTask {

    final MiniController miniController;

    UpcomingIconFetchTask(MiniController controller) {
        this.miniController = controller;
    }

    @Override
    protected void onPostExecute(Object result) {
        // A result that is neither a Bitmap nor null throws ClassCastException here.
        onPostExecute((Bitmap) result);
    }

    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.miniController.getResources(), R.drawable.album_art_placeholder);
        }
        this.miniController.setUpcomingIcon(bitmap);
        // Clears the stored task only when it is still this one; a newer task replacing it is kept.
        if (this == this.miniController.mFetchUpcomingBitmapTask) {
            this.miniController.mFetchUpcomingBitmapTask = null;
        }
    }
}
