/*
 * Extends the cast companion library's video cast manager so that one instance is kept per process
 * and this app's ControllerFragment serves as the route controller dialog.
 */
package com.elnoto.android.partycast;

import android.content.Context;
import android.support.v7.app.MediaRouteControllerDialogFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.google.android.libraries.cast.companionlibrary.utils.LogUtils;
import com.elnoto.android.partycast.dialog.ControllerFragment;

public class PartyCastVideoCastManager extends VideoCastManager {

    private static final String TAG = LogUtils.makeLogTag(PartyCastVideoCastManager.class);
    
    protected PartyCastVideoCastManager(Context ctx, String applicationId,
            String... namespaces) {
        super(ctx, applicationId, namespaces);
    }
    
    /**
     * Returns a single instance of this class.
     */
    public static synchronized VideoCastManager initInstance(Context context,
            String applicationId, String namespace) {
        // Only the first call builds the manager; later calls return it and ignore their
        // arguments. When Play Services is unavailable this is only logged, and creation still
        // goes ahead.
        if (sInstance == null) {
            LogUtils.LOGD(TAG, "New instance of VideoCastManager is created");
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS) {
                LogUtils.LOGE(TAG, "Couldn't find the appropriate version of Google Play Services");
            }
            sInstance = new PartyCastVideoCastManager(context, applicationId, namespace);
        }
        return sInstance;
    }
    
    /**
     * Each call returns a new ControllerFragment.
     */
    @Override
    protected MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new ControllerFragment();
    }
}
