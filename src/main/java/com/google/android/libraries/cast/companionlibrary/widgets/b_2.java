package com.google.android.libraries.cast.companionlibrary.widgets;

import android.view.View;

/**
 * Click handler that forwards the view to MiniController's g and turns each failure type into a
 * message resource.
 */
class b_2 implements View.OnClickListener {

    final /* synthetic */ MiniController a;

    b_2(MiniController controller) {
        this.a = controller;
    }

    @Override
    public void onClick(View view) {
        // With no g set, the click does nothing at all, not even the loading indicator.
        if (this.a.g != null) {
            // The loading indicator is shown before the call, so it is visible while the call
            // runs.
            this.a.setLoadingVisibility(true);
            try {
                if (false) {
                    throw (com.google.android.libraries.cast.companionlibrary.a.c.a_2) null;
                }
                this.a.g.a(view);
            } catch (com.google.android.libraries.cast.companionlibrary.a.c.a_2 e) {
                // Each caught exception type picks its own message resource; all three pass -1.
                this.a.g.a(com.google.android.libraries.cast.companionlibrary.h.ccl_failed_perform_action, -1);
            } catch (com.google.android.libraries.cast.companionlibrary.a.c.d e2) {
                this.a.g.a(com.google.android.libraries.cast.companionlibrary.h.ccl_failed_no_connection_trans, -1);
            } catch (com.google.android.libraries.cast.companionlibrary.a.c.b_2 e3) {
                this.a.g.a(com.google.android.libraries.cast.companionlibrary.h.ccl_failed_no_connection, -1);
            }
        }
    }
}
