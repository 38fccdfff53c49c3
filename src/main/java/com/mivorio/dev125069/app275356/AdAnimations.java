package com.mivorio.dev125069.app275356;

import android.app.Activity;

final class AdAnimations {
    /**
     * A banner slides out only in an activity that is still showing.
     */
    static boolean isEnabled(Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
