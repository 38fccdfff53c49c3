/*
 * A preference screen whose setup is handed to AnalyticsHelper once the superclass has created the
 * activity.
 */
package com.mivorio.dev125069.app275356;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class MivorioPreferencesActivity extends SherlockPreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.setupPreferences(this);
    }
}
