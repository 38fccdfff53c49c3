/*
 * Static front for analytics that sends each call to up to three back ends gated by static flags:
 * the Google Analytics tracking library directly, the AnalyticsManager singleton, and a legacy
 * path that reads the shared Placeholder. As initialized, only the first flag is on. The user's
 * choice is kept in the default SharedPreferences under enable_analytics. setupPreferences puts
 * the matching checkbox on a preference screen and wires listeners that keep the stored value and
 * the back ends in step.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.mivorio.dev125069.app2753562015.R;

public final class AnalyticsHelper
{
    /**
     * Each flag gates one back end; isAnalyticsActive is true while any of the three is set.
     */
    private static boolean analyticsEnabled = true;
    private static boolean managerEnabled = false;
    private static boolean legacyEnabled = false;

    static void reportActivityStop(Activity activity)
    {
        if (analyticsEnabled)
        {
            com.google.analytics.tracking.android.n.a().b(activity);
        }

        if (managerEnabled)
        {
            AnalyticsManager.getInstance().sendDefaultEvent();
        }

        if (legacyEnabled)
        {
            Placeholder placeholder = PlaceholderHolder.sharedInstance;
        }
    }

    static void trackActivity(Activity activity, String name)
    {
        if (analyticsEnabled)
        {
            com.google.analytics.tracking.android.n.a().a(activity);
        }

        if (managerEnabled)
        {
            AnalyticsManager.getInstance().trackScreen(name);
        }

        if (legacyEnabled)
        {
            Placeholder placeholder = PlaceholderHolder.sharedInstance;
        }
    }

    static void startSession(Context context)
    {
        if (analyticsEnabled)
        {
            com.google.analytics.tracking.android.n.a().a(context);
        }

        if (managerEnabled)
        {
            AnalyticsManager.getInstance().initialize(context);
        }

        if (legacyEnabled)
        {
            Placeholder placeholder = PlaceholderHolder.sharedInstance;
        }
    }

    static boolean isAnalyticsEnabled(Context context)
    {
        // Returns false for a null context or missing preferences, but true when the key has never
        // been written, so a fresh install counts as enabled.
        boolean enabled = false;

        if (context != null)
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null)
            {
                enabled = prefs.getBoolean("enable_analytics", true);
            }
        }

        return enabled;
    }

    static void setAnalyticsEnabled(Context context, boolean enable)
    {
        if (context != null)
        {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null)
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("enable_analytics", enable);
                // commit writes synchronously on the calling thread before returning.
                editor.commit();
            }
        }
    }

    static void setupPreferences(SherlockPreferenceActivity activity)
    {
        // Nothing is added to the screen when every back end is off.
        if (isAnalyticsActive())
        {
            activity.addPreferencesFromResource(R.xml.analytics_prefs);
            CheckBoxPreference checkPref = (CheckBoxPreference) activity.findPreference("enable_analytics");
            if (checkPref != null)
            {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);

                if (prefs != null)
                {
                    // Registered with AnalyticsManager so an opt-out reported there updates both
                    // the stored key and the checkbox.
                    AnalyticsOptOutListener listener = new AnalyticsOptOutListener(prefs, checkPref);

                    // The manager path takes precedence, and the legacy listener is attached only
                    // when managerEnabled is false; with neither set, the checkbox gets no change
                    // listener and just stores its value.
                    if (managerEnabled)
                    {
                        AnalyticsManager.getInstance().setListener(listener);

                        checkPref.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
                    }
                    else if (legacyEnabled)
                    {
                        Placeholder placeholder = PlaceholderHolder.sharedInstance;
                        checkPref.setOnPreferenceChangeListener(new LegacyPrefChangeListener());
                    }
                }
            }
        }
    }

    static void trackScreen(String name)
    {
        // Unlike trackEvent, only the tracking library path runs here, and the manager and legacy
        // back ends get no screen views.
        if (analyticsEnabled)
        {
            com.google.analytics.tracking.android.n.a();
            com.google.analytics.tracking.android.n.b().c(name);
        }
    }

    static void trackEvent(String category, String action)
    {
        if (analyticsEnabled)
        {
            com.google.analytics.tracking.android.n.a();
            // Label and value are passed as null.
            com.google.analytics.tracking.android.n.b().a(category, action, null, null);
        }

        if (managerEnabled)
        {
            AnalyticsManager.getInstance().trackEvent(category, action, null, null);
        }

        if (legacyEnabled)
        {
            Placeholder placeholder = PlaceholderHolder.sharedInstance;
        }
    }

    static boolean isAnalyticsActive()
    {
        return analyticsEnabled || managerEnabled || legacyEnabled;
    }

    static void onAdMobClicked()
    {
        // The three AdMob helpers all use the category AdMob and differ only in the action text.
        trackEvent("AdMob", "Clicked");
    }

    static boolean isAnalyticsEnabledOrDefault(Context context)
    {
        return isAnalyticsEnabled(context);
    }

    static void onAdMobReceived()
    {
        trackEvent("AdMob", "Received");
    }

    static void onAdMobFailed()
    {
        trackEvent("AdMob", "Failed (Nothing Received)");
    }
}
