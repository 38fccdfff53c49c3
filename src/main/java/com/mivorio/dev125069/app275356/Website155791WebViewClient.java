package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the section's progress while a page loads, and hands phone, mail, map and store links to
 * other apps.
 */
final class Website155791WebViewClient extends WebViewClient {
    private final Website155791 activity;

    Website155791WebViewClient(Website155791 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.isLoading = true;
        // Kept so a menu created later still shows the progress.
        activity.progressPending = true;
        activity.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.isLoading = false;
        activity.progressPending = false;
        activity.hideProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return openExternalLink(activity, url);
    }

    /**
     * tel: opens the dialer, mailto:, geo: and market:// a view intent. Returns false for any
     * other URL, which the WebView then loads itself.
     */
    static boolean openExternalLink(Activity activity, String url) {
        String action;
        if (url.startsWith("tel:")) {
            action = Intent.ACTION_DIAL;
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            action = Intent.ACTION_VIEW;
        } else {
            return false;
        }
        activity.startActivity(new Intent(action, Uri.parse(url)));
        return true;
    }
}
