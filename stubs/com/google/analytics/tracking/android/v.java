/*
 * Stand-in for the Google Analytics v3 SDK (not served by any registry): only the members this
 * app calls, keeping what it is given and sending nothing.
 */
package com.google.analytics.tracking.android;

/** The hit dispatcher: keeps its dispatch period; with nothing to send, a dispatch does nothing. */
public class v {
    private static final v instance = new v();

    public int dispatchPeriodSeconds;

    public static v a() {
        return instance;
    }

    public void a(int seconds) {
        dispatchPeriodSeconds = seconds;
    }

    public void c() {
    }
}
