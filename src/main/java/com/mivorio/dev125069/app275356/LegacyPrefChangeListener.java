/*
 * Checkbox change handler for the legacy analytics path, used when managerEnabled is off. It sends
 * the same Disabled and Enabled events in the same order as AnalyticsPrefChangeListener but sets
 * no opt-out between them; newValue must be a Boolean.
 */
package com.mivorio.dev125069.app275356;

import android.preference.Preference;

final class LegacyPrefChangeListener implements Preference.OnPreferenceChangeListener
{
    @Override
    public final boolean onPreferenceChange(Preference prefItem, Object newValue)
    {
        boolean disabled = !((Boolean) newValue);

        if (disabled)
        {
            AnalyticsHelper.trackEvent("Analytics", "Disabled in Prefs");
            com.google.analytics.tracking.android.v.a().c();
        }

        Placeholder placeholder = PlaceholderHolder.sharedInstance;

        if (!disabled)
        {
            AnalyticsHelper.trackEvent("Analytics", "Enabled in Prefs");
        }

        // return false to disable any default action (i.e. changing pref value)
        return true;
    }
}
