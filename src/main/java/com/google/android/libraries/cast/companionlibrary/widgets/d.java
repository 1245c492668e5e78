package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

/**
 * Click handler that passes the view and the controller's w to g's a.
 */
class d implements View.OnClickListener {

    final /* synthetic */ MiniController a;

    d(MiniController controller) {
        this.a = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.a.g != null) {
            this.a.g.a(view, this.a.w);
        }
    }
}
