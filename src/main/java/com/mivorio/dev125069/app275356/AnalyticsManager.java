/*
 * Singleton wrapper around the Google Analytics tracker, reached through getInstance. initialize
 * must run before the tracking methods do anything. It keeps the application context and builds
 * the tracker, and on the first call it registers PrefSyncListener and places an
 * uncaught-exception reporter in front of the previous default handler. While the static enabled
 * flag is false, initialize creates nothing, tracker stays null and every tracking call returns at
 * once.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;

public final class AnalyticsManager
{
    private static boolean enabled = false;

    Context appContext;
    private com.google.analytics.tracking.android.ap analytics;
    private com.google.analytics.tracking.android.bn tracker;

    AnalyticsManager()
    {
    }

    public static AnalyticsManager getInstance()
    {
        return AnalyticsManagerHolder.instance;
    }

    public final void initialize(Context context)
    {
        // Taken before appContext is set, so later calls see false and do not install the listener
        // and handler again.
        boolean firstRun = appContext == null;

        if (context != null && enabled)
        {
            // Holds the application context, not a possibly short-lived Activity, because the
            // singleton lives as long as the process.
            appContext = context.getApplicationContext();

            analytics = com.google.analytics.tracking.android.ap.a(context);

            tracker = analytics.a("UA-XXXXXXXX-X");
            tracker.a(true);
            tracker.b("3.3.1");
        }

        // Set a default catch for uncaught exceptions to report to Google Analytics
        if (firstRun && tracker != null)
        {
            setListener(new PrefSyncListener(this));

            com.google.analytics.tracking.android.v.a().a(300);

            Thread.setDefaultUncaughtExceptionHandler(new com.google.analytics.tracking.android.s(tracker,
                    com.google.analytics.tracking.android.v.a(), Thread.getDefaultUncaughtExceptionHandler(),
                    appContext));
        }
    }

    /**
     * Does nothing until initialize has created analytics.
     */
    public final void setListener(com.google.analytics.tracking.android.as listener)
    {
        if (analytics != null)
            analytics.a(listener);
    }

    public final void trackScreen(String name)
    {
        if (tracker != null && enabled)
        {
            tracker.c(name);
        }
    }

    public final void trackEvent(String category, String action, String label, Long value)
    {
        if (tracker != null && enabled)
        {
            // A null label becomes the package name, but sendDefaultEvent passes an empty string,
            // which is kept as it is.
            if (label == null)
                label = "com.mivorio.dev125069.app275356";

            tracker.a(category, action, label, value);
        }
    }

    public final void setAppOptOut(boolean disabled)
    {
        if (analytics != null)
            analytics.b(disabled);
    }

    public final void sendDefaultEvent()
    {
        trackEvent("", "", "", 0L);
    }
}
