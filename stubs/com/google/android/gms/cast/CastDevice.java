// Stand-in for the cast SDK's device description: a plain value.
package com.google.android.gms.cast;

public class CastDevice {

    /**
     * The library's CastDevice returns this name through getFriendlyName(), but this stub has no
     * getter; only toString() shows it.
     */
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    @Override
    public String toString() {
        return "CastDevice{" + friendlyName + "}";
    }
}
