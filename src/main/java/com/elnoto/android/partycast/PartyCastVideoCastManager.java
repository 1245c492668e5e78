package com.elnoto.android.partycast;

import android.content.Context;
import android.support.v7.app.MediaRouteControllerDialogFragment;

import com.google.android.gms.common.e;
import com.google.android.libraries.cast.companionlibrary.a.h;
import com.google.android.libraries.cast.companionlibrary.d.b_2;
import com.elnoto.android.partycast.dialog.ControllerFragment;

/**
 * Cast manager that supplies its own controller fragment.
 */
public class PartyCastVideoCastManager extends h {

    private static final String TAG = b_2.a(PartyCastVideoCastManager.class);
    
    protected PartyCastVideoCastManager(Context ctx, String applicationId,
            String... namespaces) {
        super(ctx, applicationId, namespaces);
    }
    
    /**
     * Returns a single instance of this class.
     */
    public static synchronized h initInstance(Context context,
            String applicationId, String namespace) {
        // Only the first call builds the instance; later calls return it and ignore their
        // arguments.
        if (q == null) {
            b_2.a(TAG, "New instance of VideoCastManager is created");
            // A failed Play Services check is only logged, and the instance is still created.
            if (e.a(context) != 0) {
                b_2.b(TAG, "Couldn't find the appropriate version of Google Play Services");
            }
            q = new PartyCastVideoCastManager(context, applicationId, namespace);
        }
        return q;
    }
    
    @Override
    protected MediaRouteControllerDialogFragment a() {
        // A new ControllerFragment every time the base class asks.
        return new ControllerFragment();
    }
}
