/*
 * Contract between the mini controller's click handlers and the host. Each handler calls one
 * method here, and the handlers turn exceptions thrown from these methods into onFailed calls with
 * a message resource. ContainerClickListener catches every Exception from onTargetActivityInvoked
 * as one generic failure.
 */
package com.google.android.libraries.cast.companionlibrary.widgets;

import android.content.Context;
import android.view.View;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.CastException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.OnFailedListener;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

/**
 * Callbacks for the controller's clicks, on top of those inherited from OnFailedListener.
 */
public interface OnMiniControllerChangedListener extends OnFailedListener {

    /**
     * NoConnectionException and TransientNetworkDisconnectionException are the failures that
     * PlayPauseClickListener maps to message resources.
     */
    void onTargetActivityInvoked(Context context) throws NoConnectionException,
            TransientNetworkDisconnectionException;

    /**
     * Called by UpcomingPlayClickListener; onUpcomingStopClicked below is called by
     * UpcomingStopClickListener.
     */
    void onUpcomingPlayClicked(View view, MediaQueueItem mediaInfo);

    /**
     * Receives the controller's mUpcomingItem as read at click time, the same item that
     * onUpcomingPlayClicked would get.
     */
    void onUpcomingStopClicked(View view, MediaQueueItem mediaInfo);

    /**
     * PlayPauseClickListener catches all three declared exceptions and maps each to its own
     * message. A runtime exception from an implementation propagates out of the click.
     */
    void onPlayPauseClicked(View view) throws CastException, NoConnectionException,
            TransientNetworkDisconnectionException;
}
