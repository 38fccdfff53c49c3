/*
 * Holds the single AnalyticsManager behind getInstance, created when this class is first
 * initialized.
 */
package com.mivorio.dev125069.app275356;

final class AnalyticsManagerHolder
{
    public static final AnalyticsManager instance = new AnalyticsManager();
}
