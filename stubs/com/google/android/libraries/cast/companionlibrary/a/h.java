// Stand-in for the cast library's cast manager together with the Chromecast it talks to.
// There is no device: a caller (a test or the start program) plays the receiver through
// announceDevice, connectDevice, disconnectDevice and deliverMessage, and reads what the app
// sent through getSentMessages. Consumers are called on the caller's thread, in the order added.
package com.google.android.libraries.cast.companionlibrary.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.app.MediaRouteControllerDialogFragment;
import android.view.View;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.libraries.cast.companionlibrary.a.a.d;
import com.google.android.libraries.cast.companionlibrary.a.c.b_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class h {

    /**
     * The single instance, set by the subclass that builds it.
     */
    public static h q;

    private final String applicationId;
    private final String[] namespaces;
    private final CastDevice device = new CastDevice("Stand-in device");
    private final List<d> consumers = new ArrayList<d>();
    private final List<String> sentMessages = new ArrayList<String>();
    private boolean connected;

    protected h(Context context, String applicationId, String... namespaces) {
        this.applicationId = applicationId;
        this.namespaces = namespaces;
    }

    /**
     * Takes the feature flags; the stand-in has no optional features to turn on.
     */
    public void d(int features) {
    }

    /**
     * Whether the receiver application is connected.
     */
    public boolean g() {
        return connected;
    }

    /**
     * Hooks the route button: while connected a click shows the controller dialog of a(), while
     * not connected it selects the device and connects.
     */
    public void a(final MediaRouteButton button) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (connected) {
                    MediaRouteControllerDialogFragment dialog = a();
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
    public void a(String json, String namespace) throws IOException {
        if (!connected) {
            throw new IOException("Not connected to a device");
        }
        sentMessages.add(json);
    }

    /**
     * Adds a consumer of the cast callbacks.
     */
    public void a(d consumer) {
        consumers.add(consumer);
    }

    /**
     * Stops the receiver application.
     */
    public void i() {
        connected = false;
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.c(0);
        }
    }

    /**
     * Disconnects from the device.
     */
    public void s() throws com.google.android.libraries.cast.companionlibrary.a.c.d, b_2,
            IOException {
        disconnectDevice();
    }

    /**
     * The controller dialog the route button shows while connected; none in the base.
     */
    protected MediaRouteControllerDialogFragment a() {
        return null;
    }

    /**
     * Plays the network: a device appears (true) or disappears (false).
     */
    public void announceDevice(boolean present) {
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.a(present);
        }
    }

    /**
     * Plays the device: it is selected, connects and launches the receiver application.
     */
    public void connectDevice() {
        connected = true;
        ApplicationMetadata metadata = new ApplicationMetadata(applicationId);
        String sessionId = UUID.randomUUID().toString();
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.a(device);
        }
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.a();
        }
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.a(metadata, "Ready", sessionId, true);
        }
    }

    /**
     * Plays the device going away: the same as s() without the exceptions.
     */
    public void disconnectDevice() {
        connected = false;
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.b();
        }
    }

    /**
     * Plays the receiver sending a message on the first namespace.
     */
    public void deliverMessage(String json) {
        for (d consumer : new ArrayList<d>(consumers)) {
            consumer.a(device, namespaces[0], json);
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
