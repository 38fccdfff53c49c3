/*
 * Builds the About dialog from an inflated layout and lets the hosting activity refresh its
 * analytics notice when the dialog is shown again. createAboutDialog is meant for onCreateDialog
 * and updateAnalyticsNotice for onPrepareDialog, because a managed dialog is built once and
 * afterwards only prepared on each show. getAppVersionName supplies the version line. Each view
 * lookup is null-checked, so a layout missing any of these ids still yields a working dialog.
 */
package com.mivorio.dev125069.app275356;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;

final class AboutDialog {

    static AlertDialog createAboutDialog(final Context ctx) {
        // The NON-NLS markers mark these two literals as exempt from externalization, so the
        // "About" prefix is not translated.
        String title = String.format("%s %s", "About", ctx.getString(R.string.app_name)); //$NON-NLS-1$ //$NON-NLS-2$
        // Inflation and the builder both use this themed wrapper so they pick up the AboutDialog
        // style, while strings are still read through ctx.
        final Context context = new ContextThemeWrapper(ctx, R.style.AboutDialog);
        View view = View.inflate(context, R.layout.about_dialog, null);
        // set version name
        TextView version = (TextView) view.findViewById(R.id.app_version);
        if (version != null) {
            // The version name fills a placeholder in the resource string and the result is parsed
            // as HTML; an unknown package fills it with an empty string.
            version.setText(Html.fromHtml(ctx.getString(R.string.about_dialog_app_version, getAppVersionName(ctx))));
        }
        // set text for the "developed by" link
        TextView developedby = (TextView) view.findViewById(R.id.app_developer);
        if (developedby != null) {
            // Without LinkMovementMethod the anchors in the HTML would render but ignore taps.
            developedby.setMovementMethod(LinkMovementMethod.getInstance());
            developedby.setText(Html.fromHtml(ctx.getString(R.string.about_dialog_developed_by_as_link)));
            developedby.setVisibility(View.VISIBLE);
        }

        // click listener for the mivorio logo and banner
        AboutDialogClickListener clickListener = new AboutDialogClickListener(ctx);
        View hideThis = view.findViewById(R.id.about_separator);
        if (hideThis != null) {
            hideThis.setVisibility(View.GONE);
        }

        // mivorio links
        TextView mivorioText = (TextView) view.findViewById(R.id.about_mivorio);
        if (mivorioText != null) {
            mivorioText.setMovementMethod(LinkMovementMethod.getInstance());
            mivorioText.setText(Html.fromHtml(ctx.getString(R.string.about_dialog_mivorio_blurb)));
        }

        // mivorio logo and banner
        View mivorioLogo = view.findViewById(R.id.mivorio_logo);
        if (mivorioLogo != null) {
            mivorioLogo.setOnClickListener(clickListener);
        }

        View mivorioBanner = view.findViewById(R.id.mivorio_banner);
        if (mivorioBanner != null) {
            mivorioBanner.setOnClickListener(clickListener);
        }
        
        // analytics notice
        View analyticsNotice = view.findViewById(R.id.analytics_notice);
        if (analyticsNotice != null) {
            // Visibility follows the analytics setting at build time; updateAnalyticsNotice
            // repeats this check on later shows.
            analyticsNotice.setVisibility(AnalyticsHelper.isAnalyticsEnabled(ctx) ? View.VISIBLE : View.GONE);
        }

        // track dialog shown
        AnalyticsHelper.trackEvent("About Dialog", "Shown");

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon)
                .create();
    }

    static void updateAnalyticsNotice(Dialog dialog) {
        // When analytics is not active, the notice keeps whatever visibility it was given at
        // creation.
        if (AnalyticsHelper.isAnalyticsActive()) {
            View analyticsNotice = dialog.findViewById(R.id.analytics_notice);
            if (analyticsNotice != null) {
                analyticsNotice.setVisibility(AnalyticsHelper.isAnalyticsEnabled(dialog.getContext()) ? View.VISIBLE
                        : View.GONE);
            }
        }
    }

    private static String getAppVersionName(Context ctx) {
        String appVersionName = ""; //$NON-NLS-1$
        try {
            PackageManager pm = ctx.getPackageManager();
            // Only versionName is read; NameNotFoundException leaves the empty default in place.
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return appVersionName;
    }

}
