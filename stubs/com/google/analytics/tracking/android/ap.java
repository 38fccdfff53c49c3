/*
 * Stand-in for the Google Analytics v3 SDK (not served by any registry): only the members this
 * app calls, keeping what it is given and sending nothing.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

/** The analytics service: one tracker per id and the app's opt-out state. */
public class ap {
    private static ap instance;

    private final java.util.Map<String, bn> trackers = new java.util.HashMap<>();
    private boolean optOut;

    public static synchronized ap a(Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    public bn a(String trackingId) {
        return trackers.computeIfAbsent(trackingId, id -> new bn());
    }

    /** Reports the opt-out state to the listener. */
    public void a(as listener) {
        listener.a(optOut);
    }

    public void b(boolean optOut) {
        this.optOut = optOut;
    }
}
