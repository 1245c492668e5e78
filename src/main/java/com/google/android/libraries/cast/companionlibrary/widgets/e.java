package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

/**
 * Click handler that passes the view and the controller's w to g's b.
 */
class e implements View.OnClickListener {

    final /* synthetic */ MiniController a;

    e(MiniController controller) {
        this.a = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.a.g != null) {
            this.a.g.b(view, this.a.w);
        }
    }
}
