// Stand-in for the analytics SDK's tracker. Analytics is a host service: each hit is recorded in
// a list (getHits) instead of being sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackerId;
    private final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
    private String screenName;

    Tracker(String trackerId) {
        this.trackerId = trackerId;
    }

    /**
     * Sends a hit, tagged with the current screen name if there is one.
     */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<String, String>(hit);
        if (screenName != null && !sent.containsKey("screen")) {
            sent.put("screen", screenName);
        }
        hits.add(sent);
    }

    /**
     * Sets the screen name and sends a screen view.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
        Map<String, String> hit = new HashMap<String, String>();
        hit.put("type", "screenview");
        // Sending here differs from the SDK, whose setScreenName only sets the name without
        // sending a hit.
        send(hit);
    }

    /**
     * Every hit sent, oldest first.
     */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
