package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.view.View;

import com.mivorio.dev125069.app2753562015.R;

/**
 * Opens the maker's site when its logo or banner in the about dialog is clicked.
 */
final class AboutDialogClickListener implements View.OnClickListener {
    private final Context context;

    AboutDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        BrowserHelper.openUrl(context, context.getString(R.string.mivorio_url));
    }
}
