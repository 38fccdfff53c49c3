/*
 * Drives the app's navigation through Robolectric. Each test builds an activity, triggers a list
 * click, a menu item, an action-bar navigation change or the about dialog, and then checks which
 * activity the resulting intent names. The section activity and the preferences screen belong to
 * one app, so a checkbox changed on the preferences screen is read back through the default shared
 * preferences. The last two tests call the NavigationUtils lookups and the IconLoader queue
 * directly: the loader's runnable runs on the test thread, and the main looper is idled so that
 * the callbacks it posts get delivered.
 */
package com.mivorio.dev125069.app275356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Takes the next queued started intent from Robolectric, so repeated calls consume intents one
     * by one; returns null when the activity started nothing.
     */
    private static String startedClass(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void tappedDashboardRowOpensItsSection() {
        MivorioDashboardActivity dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        ListView list = dashboard.getListView();
        // Without a size the list creates no child rows, and getChildAt(2) would have nothing to
        // click.
        list.layout(0, 0, 480, 800);

        // Position 2 and id 2 stand for the third dashboard row, which is expected to open the RSS
        // section.
        list.performItemClick(list.getChildAt(2), 2, 2);

        assertEquals(RSSFeedActivity.class.getName(), startedClass(dashboard));
    }

    @Test
    public void listNavigationOpensAnotherSectionOnly() {
        Website155792 section = Robolectric.buildActivity(Website155792.class).setup().get();
        // Runs work posted to the main looper during setup before the navigation index is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The section starts with its own entry, index 1, selected, and that initial selection
        // must not start any activity.
        assertEquals(1, section.getSupportActionBar().getSelectedNavigationIndex());
        assertNull(startedClass(section));

        // Choosing index 0 switches to the other website section.
        section.getSupportActionBar().setSelectedNavigationItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Website155791.class.getName(), startedClass(section));
    }

    @Test
    public void homeOpensTheLauncherExceptFromTheLauncher() {
        Website155791 section = Robolectric.buildActivity(Website155791.class).setup().get();
        shadowOf(section).clickMenuItem(android.R.id.home);
        assertEquals(MivorioDashboardActivity.class.getName(), startedClass(section));

        MivorioDashboardActivity dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        // Home from the dashboard itself must start nothing, unlike home from a section.
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        assertNull(startedClass(dashboard));
    }

    @Test
    public void preferencesItemOpensThePreferencesScreen() {
        RSSFeedActivity section = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
        shadowOf(section).clickMenuItem(R.id.preferences);
        assertEquals(MivorioPreferencesActivity.class.getName(), startedClass(section));
    }

    @Test
    public void aboutDialogShowsVersionAndFollowsTheAnalyticsCheckbox() {
        Website155791 section = Robolectric.buildActivity(Website155791.class).setup().get();
        shadowOf(section).clickMenuItem(R.id.about);
        Dialog about = ShadowDialog.getLatestDialog();
        // The version line is expected to contain the app version, 1.0.
        assertTrue(((TextView) about.findViewById(R.id.app_version)).getText().toString().contains("1.0"));
        // The notice is visible while enable_analytics still has its default of true.
        assertEquals(View.VISIBLE, about.findViewById(R.id.analytics_notice).getVisibility());
        // The banner opens the URL held in the mivorio_url string resource.
        about.findViewById(R.id.mivorio_banner).performClick();
        assertEquals(section.getString(R.string.mivorio_url), shadowOf(section).getNextStartedActivity().getDataString());

        MivorioPreferencesActivity preferences =
                Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
        ListView preferenceList = preferences.getListView();
        preferenceList.layout(0, 0, 480, 800);
        // Clicking the first preference row toggles the analytics checkbox; reading it with a
        // default of true means that an unwritten key fails the check.
        preferenceList.performItemClick(preferenceList.getChildAt(0), 0, 0);
        assertEquals(false, PreferenceManager.getDefaultSharedPreferences(section)
                .getBoolean("enable_analytics", true));

        about.dismiss();
        shadowOf(section).clickMenuItem(R.id.about);
        // Android prepares a dialog on every showing; Robolectric's showDialog only on the first.
        section.onPrepareDialog(0, about);
        // The preparation step reads the preference again, now false, and hides the notice.
        assertEquals(View.GONE, about.findViewById(R.id.analytics_notice).getVisibility());
    }

    @Test
    public void activityLookupsMissQuietly() {
        // Built without setup, because the lookups only need the activity as a context.
        MivorioDashboardActivity dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class).get();
        assertEquals(-1, NavigationUtils.indexOfActivity(dashboard));
        // A miss yields an empty string rather than an exception; the second lookup shows that
        // names match regardless of case and resolve under the package name.
        assertEquals("", NavigationUtils.resolveActivityClass(dashboard, "NoSuchSection"));
        assertEquals(dashboard.getPackageName() + ".RSSFeedActivity",
                NavigationUtils.resolveActivityClass(dashboard, "rssfeedactivity"));
    }

    @Test
    public void iconLoaderDeliversOnlyIconsInRange() {
        Activity context = Robolectric.buildActivity(MivorioDashboardActivity.class).get();
        IconLoader loader = new IconLoader(new LruDrawableCache(context), context);
        java.util.List<Integer> delivered = new java.util.ArrayList<>();
        // Only index 2 is in range; the requests for 99 and -1 are expected to be dropped without
        // calling back. Each lambda captures its own index.
        for (int index : new int[] {99, 2, -1}) {
            IconRequest request = new IconRequest(loader);
            request.iconIndex = index;
            request.callback = drawable -> delivered.add(index);
            // Requests are queued before the runnable runs, so a single run handles all three.
            loader.pendingRequests.add(request);
        }

        loader.loaderRunnable.run();
        // Deliveries are posted to the main looper, so nothing reaches the list until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList(2), delivered);

        // After the icons are recycled, a new request loads them again.
        loader.recycleIcons();
        // The iconIndex is left unset here, and the callback records 0; the expected [2, 0] shows
        // that the loader serves it again after recycling.
        IconRequest again = new IconRequest(loader);
        again.callback = drawable -> delivered.add(0);
        loader.pendingRequests.add(again);
        loader.loaderRunnable.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(2, 0), delivered);
    }
}
