/*
 * Forwards a section activity's lifecycle to two banners and to AdWaterfall. The banners are
 * static fields, so every activity that uses this class goes through the same two objects. Resume
 * and pause reach the banners and the networks, while destruction reaches the networks only.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Hands a section's lifecycle on to its header and footer banners and to the ad networks.
 */
final class ActivityLifecycleHelper {
    /**
     * Static, so one header object serves every activity that calls this class.
     */
    private static final AdBanner header = new NullHeader();
    private static final AdBanner footer = new NullFooter();

    static void attachContentLayout(Activity activity, LinearLayout contentLayout) {
        // Both banners go into the same content layout, the header with UP and the footer with
        // DOWN.
        header.show(activity, contentLayout, SlideDirection.UP);
        footer.show(activity, contentLayout, SlideDirection.DOWN);
    }

    static void onResume(Activity activity) {
        header.onResume(activity);
        footer.onResume(activity);
        AdWaterfall.onResume(activity);
    }

    static void onPause(Activity activity) {
        header.onPause(activity);
        footer.onPause(activity);
        AdWaterfall.onPause(activity);
    }

    static void onDestroy(Activity activity) {
        AdWaterfall.onDestroy();
    }

    static void onBackPressed(Activity activity) {
    }

    static void pause() {
    }

    static void start() {
    }

    static void stop() {
    }
}
