package com.mivorio.dev125069.app275356;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Website155791WebViewClient's behaviour for the second web section.
 */
final class Website155792WebViewClient extends WebViewClient {
    private final Website155792 activity;

    Website155792WebViewClient(Website155792 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.isLoading = true;
        // Stays set until the page finishes, so a menu built in the middle of a load still shows
        // progress.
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
        return Website155791WebViewClient.openExternalLink(activity, url);
    }
}
