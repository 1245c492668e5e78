// Stand-in for the cast library's consumer base class (the callbacks the cast manager stand-in
// VideoCastManager calls). Every callback has an empty body, so a consumer overrides only those it
// needs.
package com.google.android.libraries.cast.companionlibrary.cast.callbacks;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public class VideoCastConsumerImpl {

    /**
     * The receiver application is connected.
     */
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus,
            String sessionId, boolean wasLaunched) {
    }

    /**
     * The receiver application has stopped.
     */
    public void onApplicationDisconnected(int errorCode) {
    }

    public void onApplicationStopFailed(int errorCode) {
    }

    public void onApplicationConnectionFailed(int errorCode) {
    }

    public void onApplicationStatusChanged(String appStatus) {
    }

    /**
     * A message from the receiver arrived on the given namespace.
     */
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
    }

    public void onMessageSendFailed(Status status) {
    }

    /**
     * The device is connected.
     */
    public void onConnected() {
    }

    public void onConnectionSuspended(int cause) {
    }

    /**
     * The device is disconnected.
     */
    public void onDisconnected() {
    }

    public void onConnectionFailed(ConnectionResult result) {
    }

    public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
    }

    /**
     * A cast device became present or absent.
     */
    public void onCastAvailabilityChanged(boolean castPresent) {
    }

    public void onConnectivityRecovered() {
    }

    public void onUiVisibilityChanged(boolean visible) {
    }

    public void onReconnectionStatusChanged(int status) {
    }

    /**
     * A device was selected.
     */
    public void onDeviceSelected(CastDevice device) {
    }

    public void onFailed(int resourceId, int statusCode) {
    }
}
