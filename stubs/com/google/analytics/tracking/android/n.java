/*
 * Stand-in for the Google Analytics v3 SDK (not served by any registry): only the members this
 * app calls, keeping what it is given and sending nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

/** The app-wide tracker: counts the activities started and not yet stopped. */
public class n {
    private static final n instance = new n();

    public Context context;
    public int startedActivities;
    private final bn tracker = new bn();

    public static n a() {
        return instance;
    }

    public void a(Context context) {
        this.context = context;
    }

    public void a(Activity activity) {
        startedActivities++;
    }

    public void b(Activity activity) {
        startedActivities--;
    }

    public static bn b() {
        return instance.tracker;
    }
}
