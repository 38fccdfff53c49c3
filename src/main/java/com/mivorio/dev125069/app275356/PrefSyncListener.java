/*
 * Writes the inverse of a reported opt-out flag to enable_analytics; a null appContext, as before
 * initialize, means nothing is written.
 */
package com.mivorio.dev125069.app275356;

final class PrefSyncListener implements com.google.analytics.tracking.android.as
{
    final AnalyticsManager manager;

    PrefSyncListener(AnalyticsManager manager)
    {
        this.manager = manager;
    }

    @Override
    public final void a(boolean disabled)
    {
        AnalyticsHelper.setAnalyticsEnabled(manager.appContext, !disabled);
    }
}
