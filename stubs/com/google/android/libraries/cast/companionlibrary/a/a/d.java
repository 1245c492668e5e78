// Stand-in for the cast library's consumer base class (the callbacks the cast manager stand-in
// a.h calls). Every callback has an empty body, so a consumer overrides only those it needs.
package com.google.android.libraries.cast.companionlibrary.a.a;

import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public class d {

    /**
     * The receiver application is connected.
     */
    public void a(ApplicationMetadata applicationMetadata, String applicationStatus,
            String sessionId, boolean wasLaunched) {
    }

    /**
     * The receiver application has stopped.
     */
    public void c(int errorCode) {
    }

    public void d(int errorCode) {
    }

    public void e(int errorCode) {
    }

    public void a(String appStatus) {
    }

    /**
     * A message from the receiver arrived on the given namespace.
     */
    public void a(CastDevice castDevice, String namespace, String message) {
    }

    public void a(Status status) {
    }

    /**
     * The device is connected.
     */
    public void a() {
    }

    public void a(int cause) {
    }

    /**
     * The device is disconnected.
     */
    public void b() {
    }

    public void a(ConnectionResult result) {
    }

    public void a(MediaRouter.RouteInfo info) {
    }

    /**
     * A cast device became present or absent.
     */
    public void a(boolean castPresent) {
    }

    public void c() {
    }

    public void b(boolean visible) {
    }

    public void b(int status) {
    }

    /**
     * A device was selected.
     */
    public void a(CastDevice device) {
    }

    public void a(int resourceId, int statusCode) {
    }
}
