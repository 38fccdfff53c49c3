/*
 * Handles a toggle of the analytics checkbox, and newValue must be a Boolean. The Disabled event
 * is sent before opt-out is set, and the Enabled event only after opt-out is cleared. Returning
 * true lets the preference store the new value.
 */
package com.mivorio.dev125069.app275356;

import android.preference.Preference;

final class AnalyticsPrefChangeListener implements Preference.OnPreferenceChangeListener
{
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        boolean disabled = !((Boolean) newValue);

        if (disabled)
        {
            AnalyticsHelper.trackEvent("Analytics", "Disabled in Prefs");
            com.google.analytics.tracking.android.v.a().c();
        }

        AnalyticsManager.getInstance().setAppOptOut(disabled);

        if (!disabled)
        {
            AnalyticsHelper.trackEvent("Analytics", "Enabled in Prefs");
        }

        // return false to disable any default action (i.e. changing pref value)
        return true;
    }
}
