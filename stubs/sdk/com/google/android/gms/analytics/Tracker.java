/*
 * Stand-in for Google Analytics v4 (play-services-analytics), which no registry serves in full
 * (its -impl part is missing): a Tracker keeps its tracking id and screen name and adds them to
 * each hit it sends. The hit is only logged (tag "GAv4"), never dispatched; no network.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> params = new HashMap<String, String>();

    Tracker(String trackingId) {
        if (trackingId != null) {
            params.put("&tid", trackingId);
        }
    }

    /** Screen name set on every later hit ("&cd"); null clears it. */
    public void setScreenName(String screenName) {
        if (screenName == null) {
            params.remove("&cd");
        } else {
            params.put("&cd", screenName);
        }
    }

    /** Sends a hit made by a HitBuilders builder, with the tracker's own fields added. */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<String, String>(params);
        if (hit != null) {
            merged.putAll(hit);
        }
        Log.v(GoogleAnalytics.TAG, "Hit not dispatched (no analytics service): " + merged);
    }
}
