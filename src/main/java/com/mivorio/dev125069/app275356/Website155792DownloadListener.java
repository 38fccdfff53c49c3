/*
 * Reuses Website155791DownloadListener unchanged and only passes the activity through its
 * constructor.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;

final class Website155792DownloadListener extends Website155791DownloadListener {
    Website155792DownloadListener(Activity activity) {
        super(activity);
    }
}
