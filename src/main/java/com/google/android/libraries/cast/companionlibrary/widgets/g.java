package com.google.android.libraries.cast.companionlibrary.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.libraries.cast.companionlibrary.d_2;

/**
 * Task whose result goes to access$1600, with the placeholder used for a null bitmap.
 */
class g extends com.google.android.libraries.cast.companionlibrary.d.a_2 {

    final /* synthetic */ MiniController a;

    g(MiniController controller) {
        this.a = controller;
    }

    @Override
    protected void onPostExecute(Object result) {
        a((Bitmap) result);
    }

    protected void a(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.a.getResources(), d_2.album_art_placeholder);
        }
        MiniController.access$1600(this.a, bitmap);
        // Clears u only when this task is still the stored one; a newer task replacing it is kept.
        if (this == this.a.u) {
            this.a.u = null;
        }
    }
}
