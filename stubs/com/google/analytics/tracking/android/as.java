/*
 * Stand-in for the Google Analytics v3 SDK (not served by any registry): only the members this
 * app calls, keeping what it is given and sending nothing.
 */
package com.google.analytics.tracking.android;

/** Receives the app's opt-out state. */
public interface as {
    void a(boolean optedOut);
}
