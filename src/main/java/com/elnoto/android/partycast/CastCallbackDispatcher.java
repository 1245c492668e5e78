/*
 * Receives Cast Companion Library callbacks for a PartyCastManager and relays each one, after a
 * debug log line, to every CastListener in the manager's listeners list. Each relay checks the
 * list for null and iterates while holding the list's monitor, so code that changes the list under
 * the same lock cannot do so mid-loop. A few callbacks also act on the manager: a connected
 * application gets the version code first, and received messages go to the manager before the
 * listeners. Availability changes update the manager's connected flag, and a disconnect clears the
 * current game and opens the name entry screen.
 */
package com.elnoto.android.partycast;

import android.content.Intent;
import android.support.v7.media.MediaRouter;
import android.util.Log;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.elnoto.android.partycast.activities.EnterNameActivity;
import com.elnoto.android.partycast.cast.CastListener;
import com.elnoto.android.partycast.enums.GameState;

class CastCallbackDispatcher extends VideoCastConsumerImpl
{
    /**
     * Owner of the listeners list and of the game and connection state that some callbacks change;
     * set once in the constructor.
     */
    final PartyCastManager manager;

    /**
     * The manager must not be null, because every callback dereferences it.
     */
    CastCallbackDispatcher(PartyCastManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onApplicationConnected(ApplicationMetadata applicationMetadata, String applicationStatus, String sessionId, boolean wasLaunched)
    {
        // Sent before the listeners are notified, so the receiver application gets the version
        // code as the first step after connecting.
        manager.sendVersionCode();
        Log.d("PartyCastManager", "onApplicationConnected");
        // listeners may be null; in that case the callback only logs.
        if (manager.listeners != null)
        {
            // Locks the same object the loop iterates, so additions or removals done elsewhere
            // under this lock wait until every listener has been called.
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onApplicationConnected(applicationMetadata, applicationStatus, sessionId, wasLaunched);
                }
            }
        }
    }

    /**
     * Plain relay, like most callbacks below: log, then call the same method on each listener in
     * list order.
     */
    @Override
    public void onApplicationDisconnected(int errorCode)
    {
        Log.d("PartyCastManager", "onApplicationDisconnected, errorCode: " + errorCode);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onApplicationDisconnected(errorCode);
                }
            }
        }
    }

    /**
     * Relays the error code unchanged; nothing on the manager is touched.
     */
    @Override
    public void onApplicationStopFailed(int errorCode)
    {
        Log.d("PartyCastManager", "onApplicationStopFailed, errorCode: " + errorCode);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onApplicationStopFailed(errorCode);
                }
            }
        }
    }

    /**
     * Relays the error code only; the manager's game state stays as it was.
     */
    @Override
    public void onApplicationConnectionFailed(int errorCode)
    {
        Log.d("PartyCastManager", "onApplicationConnectionFailed, errorCode: " + errorCode);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onApplicationConnectionFailed(errorCode);
                }
            }
        }
    }

    @Override
    public void onApplicationStatusChanged(String appStatus)
    {
        Log.d("PartyCastManager", "onApplicationStatusChanged, appStatus: " + appStatus);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onApplicationStatusChanged(appStatus);
                }
            }
        }
    }

    /**
     * Logs the device, the namespace and the full message text before any handling.
     */
    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message)
    {
        Log.d("PartyCastManager", "onMessageReceived, castDevice: " + castDevice + ", namespace: " + namespace + ", message: " + message);
        // The manager handles the raw message text first, so any state it updates is already in
        // place when the listeners receive the same message.
        manager.onMessageReceived(message);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onMessageReceived(castDevice, namespace, message);
                }
            }
        }
    }

    /**
     * The Status object is logged and passed on as-is.
     */
    @Override
    public void onMessageSendFailed(Status status)
    {
        Log.d("PartyCastManager", "onMessageSendFailed, status: " + status);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onMessageSendFailed(status);
                }
            }
        }
    }

    @Override
    public void onConnected()
    {
        Log.d("PartyCastManager", "onConnected");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onConnected();
                }
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause)
    {
        Log.d("PartyCastManager", "onConnectionSuspended, cause: " + cause);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onConnectionSuspended(cause);
                }
            }
        }
    }

    /**
     * After notifying the listeners, this ends the game on the manager and navigates away; it is
     * the only callback here that starts an activity.
     */
    @Override
    public void onDisconnected()
    {
        Log.d("PartyCastManager", "onDisconnected");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onDisconnected();
                }
            }
        }
        // The reset comes after the listeners run, so during onDisconnected they still see the
        // game and state that were active.
        manager.currentGame = null;
        manager.gameState = GameState.NONE;
        // Returns the user to EnterNameActivity; FLAG_ACTIVITY_SINGLE_TOP reuses that activity if
        // it is already on top instead of stacking a second copy.
        Intent intent = new Intent(PartyCastManager.appContext, EnterNameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PartyCastManager.appContext.startActivity(intent);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Log.d("PartyCastManager", "onConnectionFailed, result: " + connectionResult);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onConnectionFailed(connectionResult);
                }
            }
        }
    }

    @Override
    public void onCastDeviceDetected(MediaRouter.RouteInfo info)
    {
        Log.d("PartyCastManager", "onCastDeviceDetected, info: " + info);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onCastDeviceDetected(info);
                }
            }
        }
    }

    @Override
    public void onCastAvailabilityChanged(boolean castPresent)
    {
        Log.d("PartyCastManager", "onCastAvailabilityChanged, castPresent: " + castPresent);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onCastAvailabilityChanged(castPresent);
                }
            }
        }
        // Updated after the listeners run, so a listener that reads manager.connected inside
        // onCastAvailabilityChanged sees the previous value.
        manager.connected = castPresent;
    }

    @Override
    public void onConnectivityRecovered()
    {
        Log.d("PartyCastManager", "onConnectivityRecovered");
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onConnectivityRecovered();
                }
            }
        }
    }

    @Override
    public void onUiVisibilityChanged(boolean visible)
    {
        Log.d("PartyCastManager", "onUiVisibilityChanged, visible: " + visible);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onUiVisibilityChanged(visible);
                }
            }
        }
    }

    /**
     * The status code is relayed without interpretation.
     */
    @Override
    public void onReconnectionStatusChanged(int status)
    {
        Log.d("PartyCastManager", "onReconnectionStatusChanged, status: " + status);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onReconnectionStatusChanged(status);
                }
            }
        }
    }

    /**
     * The selected device is relayed only; no connection state is stored here.
     */
    @Override
    public void onDeviceSelected(CastDevice castDevice)
    {
        Log.d("PartyCastManager", "onDeviceSelected, device: " + castDevice);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onDeviceSelected(castDevice);
                }
            }
        }
    }

    /**
     * resourceId and statusCode come straight from the library and are relayed without checks.
     */
    @Override
    public void onFailed(int resourceId, int statusCode)
    {
        Log.d("PartyCastManager", "onFailed, resourceId: " + resourceId + ", statusCode: " + statusCode);
        if (manager.listeners != null)
        {
            synchronized (manager.listeners)
            {
                for (CastListener listener : manager.listeners)
                {
                    listener.onFailed(resourceId, statusCode);
                }
            }
        }
    }
}
