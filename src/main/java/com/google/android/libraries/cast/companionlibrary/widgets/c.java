package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

/**
 * Click handler that hides the loading indicator, then calls g with the context of field a.
 */
class c implements View.OnClickListener {

    final /* synthetic */ MiniController a;

    c(MiniController controller) {
        this.a = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.a.g != null) {
            this.a.setLoadingVisibility(false);
            try {
                this.a.g.a(this.a.a.getContext());
            } catch (Exception e) {
                // Any exception from the call shows the generic failed-action message.
                this.a.g.a(com.google.android.libraries.cast.companionlibrary.h.ccl_failed_perform_action, -1);
            }
        }
    }
}
