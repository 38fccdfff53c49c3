package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class BrowserHelper {
    /**
     * Opens the URL in the browser. ActivityNotFoundException reaches the caller.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
