// Stand-in for the cast library's cast manager together with the Chromecast it talks to.
// There is no device: a caller (a test or the start program) plays the receiver through
// announceDevice, connectDevice, disconnectDevice and deliverMessage, and reads what the app
// sent through getSentMessages. Consumers are called on the caller's thread, in the order added.
package com.google.android.libraries.cast.companionlibrary.cast;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.libraries.cast.companionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.NoConnectionException;
import com.google.android.libraries.cast.companionlibrary.cast.exceptions.TransientNetworkDisconnectionException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoCastManager {

    /**
     * The single instance, set by the subclass that builds it.
     */
    public static VideoCastManager sInstance;

    private final String applicationId;
    private final String[] namespaces;
    private final CastDevice device = new CastDevice("Stand-in device");
    private final List<VideoCastConsumerImpl> consumers = new ArrayList<VideoCastConsumerImpl>();
    private final List<String> sentMessages = new ArrayList<String>();
    private boolean connected;

    protected VideoCastManager(Context context, String applicationId, String... namespaces) {
        this.applicationId = applicationId;
        this.namespaces = namespaces;
    }

    /**
     * Takes the feature flags; the stand-in has no optional features to turn on.
     */
    public void enableFeatures(int features) {
    }

    /**
     * Whether the receiver application is connected.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Hooks the route button: while connected a click shows the controller dialog of
     * onCreateControllerDialogFragment(), while not connected it selects the device and connects.
     */
    public void addMediaRouterButton(final MediaRouteButton button) {
        // The library's version gives the button its route selector and leaves the chooser dialog
        // to the button. This stub replaces the button's click listener instead, so no chooser
        // shows and a click while disconnected connects at once.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connected) {
                    MediaRouteControllerDialogFragment dialog = onCreateControllerDialogFragment();
                    Activity activity = findActivity(button.getContext());
                    if (dialog != null && activity != null) {
                        dialog.show(activity.getFragmentManager(), "controller");
                    }
                } else {
                    connectDevice();
                }
            }
        });
    }

    /**
     * Sends a message to the receiver. Fails when not connected.
     */
    public void sendDataMessage(String json, String namespace) throws IOException {
        if (!connected) {
            throw new IOException("Not connected to a device");
        }
        sentMessages.add(json);
    }

    /**
     * Adds a consumer of the cast callbacks.
     */
    public void addVideoCastConsumer(VideoCastConsumerImpl consumer) {
        consumers.add(consumer);
    }

    /**
     * Stops the receiver application.
     */
    public void stopApplication() {
        connected = false;
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            consumer.onApplicationDisconnected(0);
        }
    }

    /**
     * Disconnects from the device.
     */
    public void disconnect() throws TransientNetworkDisconnectionException, NoConnectionException,
            IOException {
        disconnectDevice();
    }

    /**
     * The controller dialog the route button shows while connected; none in the base.
     */
    protected MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return null;
    }

    /**
     * Plays the network: a device appears (true) or disappears (false).
     */
    public void announceDevice(boolean present) {
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            consumer.onCastAvailabilityChanged(present);
        }
    }

    /**
     * Plays the device: it is selected, connects and launches the receiver application.
     */
    public void connectDevice() {
        connected = true;
        ApplicationMetadata metadata = new ApplicationMetadata(applicationId);
        String sessionId = UUID.randomUUID().toString();
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            consumer.onDeviceSelected(device);
        }
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            consumer.onConnected();
        }
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            // The application status "Ready" and wasLaunched true are fixed values here. The
            // session id is a fresh random UUID on every connect. With a real device, all three
            // come from the receiver's launch or join result.
            consumer.onApplicationConnected(metadata, "Ready", sessionId, true);
        }
    }

    /**
     * Plays the device going away: the same as disconnect() without the exceptions.
     */
    public void disconnectDevice() {
        connected = false;
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            consumer.onDisconnected();
        }
    }

    /**
     * Plays the receiver sending a message on the first namespace.
     */
    public void deliverMessage(String json) {
        for (VideoCastConsumerImpl consumer : new ArrayList<VideoCastConsumerImpl>(consumers)) {
            consumer.onMessageReceived(device, namespaces[0], json);
        }
    }

    /**
     * Every message sent to the receiver, oldest first.
     */
    public List<String> getSentMessages() {
        return sentMessages;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
