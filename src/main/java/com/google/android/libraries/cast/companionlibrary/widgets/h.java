package com.google.android.libraries.cast.companionlibrary.widgets;

import android.content.Context;
import android.view.View;

import com.google.android.gms.cast.u;

/**
 * Callbacks for the controller's clicks, on top of those inherited from a.c.c.
 */
public interface h extends com.google.android.libraries.cast.companionlibrary.a.c.c {

    /**
     * b_2 and d are the failures that b_2's click handler maps to message resources.
     */
    void a(Context context) throws com.google.android.libraries.cast.companionlibrary.a.c.b_2,
            com.google.android.libraries.cast.companionlibrary.a.c.d;

    /**
     * Called by d's click handler; b below is called by e's.
     */
    void a(View view, u mediaInfo);

    void b(View view, u mediaInfo);

    void a(View view) throws com.google.android.libraries.cast.companionlibrary.a.c.b_2,
            com.google.android.libraries.cast.companionlibrary.a.c.d;
}
