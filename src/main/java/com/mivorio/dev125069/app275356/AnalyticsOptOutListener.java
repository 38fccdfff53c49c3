/*
 * Listener that takes an opt-out flag, stores its inverse under enable_analytics and sets the
 * checkbox to match, keeping the stored value and the screen in step.
 * AnalyticsHelper.setupPreferences builds it with the default preferences and the checkbox.
 */
package com.mivorio.dev125069.app275356;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

final class AnalyticsOptOutListener implements com.google.analytics.tracking.android.as
{
    final SharedPreferences preferences;
    final CheckBoxPreference preference;

    AnalyticsOptOutListener(SharedPreferences preferences, CheckBoxPreference preference)
    {
        this.preferences = preferences;
        this.preference = preference;
    }

    @Override
    public final void a(boolean disabled)
    {
        boolean enabled = !disabled;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("enable_analytics", enabled);
        editor.commit();

        preference.setChecked(enabled);
    }
};
