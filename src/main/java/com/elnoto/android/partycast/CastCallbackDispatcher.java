package com.elnoto.android.partycast;

import android.content.Intent;
import android.support.v7.media.MediaRouter;
import android.util.Log;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.cast.companionlibrary.a.a.d;
import com.elnoto.android.partycast.activities.EnterNameActivity;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.GameState;

import java.util.Iterator;

/**
 * Fans each callback out to every registered CastListener after logging it under the
 * "PartyCastManager" tag. Dispatch is skipped when manager.listeners is null. Each loop holds the
 * lock on that collection, so code that changes the list under the same lock waits until every
 * listener has run.
 */
class CastCallbackDispatcher extends d
{
    final PartyCastManager manager;

    CastCallbackDispatcher(PartyCastManager manager1)
    {
        super();
        manager = manager1;
    }

    @Override
    public void a(ApplicationMetadata applicationmetadata, String applicationStatus, String sessionId, boolean wasLaunched)
    {
        // Called before the listeners, so the version code is sent before any listener reacts to
        // the connection.
        manager.sendVersionCode();
        Log.d("PartyCastManager", "onApplicationConnected");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                // Listeners run one after another in the collection's iteration order, on the
                // thread that delivered this callback.
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onApplicationConnected(applicationmetadata, applicationStatus, sessionId, wasLaunched)) { }
            }
        }
    }

    @Override
    public void c(int i)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onApplicationDisconnected, errorCode: ").append(i).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onApplicationDisconnected(i)) { }
            }
        }
    }

    @Override
    public void d(int i)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onApplicationStopFailed, errorCode: ").append(i).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onApplicationStopFailed(i)) { }
            }
        }
    }

    @Override
    public void e(int i)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onApplicationConnectionFailed, errorCode: ").append(i).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onApplicationConnectionFailed(i)) { }
            }
        }
    }

    @Override
    public void a(String appStatus)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onApplicationStatusChanged, appStatus: ").append(appStatus).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onApplicationStatusChanged(appStatus)) { }
            }
        }
    }

    @Override
    public void a(CastDevice castdevice, String namespace, String message)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onMessageReceived, castDevice: ").append(castdevice).append(", namespace: ").append(namespace).append(", message: ").append(message).toString());
        // The manager handles the message before any listener sees it, so listeners observe
        // whatever state that handling changed.
        manager.onMessageReceived(message);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onMessageReceived(castdevice, namespace, message)) { }
            }
        }
    }

    @Override
    public void a(Status status)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onMessageSendFailed, status: ").append(status).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onMessageSendFailed(status)) { }
            }
        }
    }

    @Override
    public void a()
    {
        Log.d("PartyCastManager", "onConnected");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onConnected()) { }
            }
        }
    }

    @Override
    public void a(int i)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onConnectionSuspended, cause: ").append(i).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onConnectionSuspended(i)) { }
            }
        }
    }

    @Override
    public void b()
    {
        Object obj;
        Log.d("PartyCastManager", "onDisconnected");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onDisconnected()) { }
            }
        }
        // Cleared only after the listeners return, so onDisconnected handlers can still read
        // currentGame and gameState from the session that just ended.
        manager.currentGame = null;
        manager.gameState = GameState.NONE;
        // Every disconnect sends the user back to the name entry screen.
        obj = new Intent(PartyCastManager.appContext, EnterNameActivity.class);
        ((Intent) (obj)).addFlags(0x20000000);
        PartyCastManager.appContext.startActivity(((Intent) (obj)));
    }

    @Override
    public void a(ConnectionResult connectionresult)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onConnectionFailed, result: ").append(connectionresult).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onConnectionFailed(connectionresult)) { }
            }
        }
    }

    @Override
    public void a(MediaRouter.RouteInfo info)
    {
        // info is only logged and forwarded, and nothing here reads it.
        Log.d("PartyCastManager", (new StringBuilder()).append("onCastDeviceDetected, info: ").append(info).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onCastDeviceDetected(info)) { }
            }
        }
    }

    @Override
    public void a(boolean castPresent)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onCastAvailabilityChanged, castPresent: ").append(castPresent).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onCastAvailabilityChanged(castPresent)) { }
            }
        }
        // Set after the listeners return, so during onCastAvailabilityChanged manager.connected
        // still holds the previous value and only castPresent carries the new one.
        manager.connected = castPresent;
    }

    @Override
    public void c()
    {
        Log.d("PartyCastManager", "onConnectivityRecovered");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onConnectivityRecovered()) { }
            }
        }
    }

    @Override
    public void b(boolean visible)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onUiVisibilityChanged, visible: ").append(visible).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onUiVisibilityChanged(visible)) { }
            }
        }
    }

    @Override
    public void b(int i)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onReconnectionStatusChanged, status: ").append(i).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onReconnectionStatusChanged(i)) { }
            }
        }
    }

    @Override
    public void a(CastDevice castdevice)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onDeviceSelected, device: ").append(castdevice).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onDeviceSelected(castdevice)) { }
            }
        }
    }

    @Override
    public void a(int i, int j)
    {
        Log.d("PartyCastManager", (new StringBuilder()).append("onFailed, resourceId: ").append(i).append(", statusCode: ").append(j).toString());
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (Iterator iterator = manager.listeners.iterator(); iterator.hasNext(); ((CastListener)iterator.next()).onFailed(i, j)) { }
            }
        }
    }
}
