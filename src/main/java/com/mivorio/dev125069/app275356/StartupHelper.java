/*
 * Passes each created activity on to AdWaterfall.onCreate; that call is its only step.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;

final class StartupHelper {
    static void onActivityCreated(Activity activity) {
        AdWaterfall.onCreate(activity);
    }
}
