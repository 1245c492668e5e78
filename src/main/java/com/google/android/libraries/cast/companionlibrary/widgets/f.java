package com.google.android.libraries.cast.companionlibrary.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.libraries.cast.companionlibrary.d_2;

/**
 * Task whose result is shown as the controller's icon, with a placeholder if there is no bitmap.
 */
class f extends com.google.android.libraries.cast.companionlibrary.d.a_2 {

    final /* synthetic */ MiniController a;

    f(MiniController controller) {
        this.a = controller;
    }

    @Override
    protected void onPostExecute(Object result) {
        // The result must be a Bitmap or null; anything else fails the cast.
        a((Bitmap) result);
    }

    protected void a(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.a.getResources(), d_2.album_art_placeholder);
        }
        this.a.setIcon(bitmap);
        // Clears m only if it still refers to this task, so a newer task stored in m stays.
        if (this == this.a.m) {
            this.a.m = null;
        }
    }
}
