/*
 * Opens each download the WebView reports as an ACTION_VIEW intent for its URL, leaving it to
 * whichever app handles that address. The user agent, content disposition, MIME type and length
 * are ignored.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the web section to the system.
 */
class Website155791DownloadListener implements DownloadListener {
    private final Activity activity;

    Website155791DownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
