/*
 * Finds the launcher activity through the package manager and lays its list out at 480x800. It
 * then checks for one row per entry in R.array.activity_titles, each with its title and a loaded
 * thumbnail. Because icons arrive later, it polls allIconsShown before reading the rows. The first
 * row must show a subtitle and the second must hide it.
 */
package com.mivorio.dev125069.app275356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @Test
    public void launcherShowsTheSectionsWithTheirIcons() throws Exception {
        // The package name must match the manifest's; otherwise getLaunchIntentForPackage returns
        // null and the next line throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivorio.dev125069.app275356");
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ListView list = launcher.findViewById(android.R.id.list);
        // Laying the list out makes it create its row views; the 800-pixel height has to hold
        // every section for the row count to match.
        list.layout(0, 0, 480, 800);
        String[] titles = launcher.getResources().getStringArray(R.array.activity_titles);
        assertEquals(titles.length, list.getChildCount());

        // The icons come from IconLoader's thread and are delivered on the main looper.
        for (int tries = 0; tries < 100 && !allIconsShown(list); tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println(launcher.getTitle());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.dashboard_title);
            TextView subtitle = row.findViewById(R.id.dashboard_subtitle);
            System.out.println("  " + title.getText()
                    + (subtitle.getVisibility() == View.VISIBLE ? " - " + subtitle.getText() : ""));
            assertEquals(titles[i], title.getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.dashboard_thumbnail)).getDrawable());
        }
        // The second section has no subtitle, so its subtitle view is GONE, while the first shows
        // one.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.dashboard_subtitle).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.dashboard_subtitle).getVisibility());
    }

    private static boolean allIconsShown(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.dashboard_thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
