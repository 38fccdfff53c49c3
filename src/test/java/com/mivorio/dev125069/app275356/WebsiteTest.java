/*
 * Checks the two website sections, each built around a WebView with the id webView1. The tests
 * cover the page each section loads and how the last page is restored after recreation. They also
 * cover reloads, the loading indicator in the action bar, the back key, and the routing of phone,
 * mail and download links to other apps. The last test covers lifecycle calls reaching the WebView
 * and the shared counter n. Robolectric's ShadowWebView records loads, reloads, back navigation
 * and pause/resume calls, so the tests assert on those records rather than on page content.
 */
package com.mivorio.dev125069.app275356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.google.analytics.tracking.android.n;
import com.mivorio.dev125069.app2753562015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebsiteTest {
    private static ShadowWebView webViewOf(android.app.Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView1));
    }

    @Test
    public void eachSectionLoadsItsPageAndRestoresItAfterARestart() {
        // Each section loads its own start address on creation.
        assertEquals("https://www.example.org/",
                webViewOf(Robolectric.buildActivity(Website155792.class).setup().get()).getLastLoadedUrl());

        ActivityController<Website155791> controller = Robolectric.buildActivity(Website155791.class).setup();
        assertEquals("https://www.example.com/", webViewOf(controller.get()).getLastLoadedUrl());
        // Adds a history entry as if the user had navigated to it, so the recreated activity can
        // show whether it restores the last page rather than its start address.
        webViewOf(controller.get()).pushEntryToHistory("https://www.example.com/next");

        // Destroys the activity and rebuilds it through its saved instance state.
        controller.recreate();

        assertEquals("https://www.example.com/next", webViewOf(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void refreshReloadsThePage() {
        Website155791 section = Robolectric.buildActivity(Website155791.class).setup().get();
        shadowOf(section).clickMenuItem(R.id.refresh);
        assertEquals(1, webViewOf(section).getReloadInvocations());
    }

    @Test
    public void progressShowsWhileAPageLoadsEvenIfTheMenuCameLater() {
        // Only create runs here, so the page starts loading before any options menu exists.
        Website155792 section = Robolectric.buildActivity(Website155792.class).create().get();
        WebView webView = section.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, "https://www.example.org/", null);
        Menu menu = new MenuBuilder(section);
        // A menu created after loading began must show the progress action view, which is derived
        // from isLoading.
        section.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.refresh).getActionView());
        assertTrue(section.isLoading);

        client.onPageFinished(webView, "https://www.example.org/");
        assertNull(menu.findItem(R.id.refresh).getActionView());
        assertFalse(section.isLoading);

        // A later page start updates the same menu again, which shows that the activity keeps the
        // menu it was given.
        client.onPageStarted(webView, "https://www.example.org/", null);
        assertNotNull(menu.findItem(R.id.refresh).getActionView());
    }

    @Test
    public void backWalksThePageHistoryBeforeLeaving() {
        Website155791 section = Robolectric.buildActivity(Website155791.class).setup().get();
        // While the WebView can go back, the back key steps back through its history and the
        // activity stays open; once it can't, back finishes the activity.
        webViewOf(section).setCanGoBack(true);
        pressBack(section);
        assertEquals(1, webViewOf(section).getGoBackInvocations());
        assertFalse(section.isFinishing());

        webViewOf(section).setCanGoBack(false);
        pressBack(section);
        assertTrue(section.isFinishing());
    }

    private static void pressBack(android.app.Activity activity) {
        // Both the down and the up event are sent, as with a real key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void phoneMailAndDownloadLinksGoToOtherApps() {
        Website155792 section = Robolectric.buildActivity(Website155792.class).setup().get();
        WebView webView = section.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // tel links return true, meaning the WebView must not load them, and go to the dialer with
        // the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:5550100"));
        Intent dial = shadowOf(section).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.com"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(section).getNextStartedActivity().getAction());

        // Ordinary web links return false and start nothing, so the WebView loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.org/page"));
        assertNull(shadowOf(section).getNextStartedActivity());

        // A download is handed to another app as a VIEW intent for the file's URL.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://www.example.org/file.pdf", "agent", "",
                "application/pdf", 10);
        Intent download = shadowOf(section).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.org/file.pdf", download.getDataString());
    }

    @Test
    public void lifecycleReachesAnalyticsAndTheWebViewWhileBannersStayHidden() {
        // The count is read first so that the check compares against its value at the start of
        // this test rather than against zero.
        int started = n.a().startedActivities;
        ActivityController<Website155791> controller = Robolectric.buildActivity(Website155791.class).setup();
        Website155791 section = controller.get();
        // Starting the activity reports it to n, raising the count by one.
        assertEquals(started + 1, n.a().startedActivities);
        // The content layout holds a single child, so no banner view was added next to the
        // content.
        assertEquals(1, ((LinearLayout) section.findViewById(R.id.contentLayout)).getChildCount());

        shadowOf(section).clickMenuItem(R.id.about);
        // The about dialog logs an event with category About Dialog, action Shown and no label or
        // value.
        assertTrue(n.b().hits.contains("event About Dialog/Shown/null/null"));

        controller.pause();
        assertTrue(webViewOf(section).wasOnPauseCalled());
        controller.resume();
        assertTrue(webViewOf(section).wasOnResumeCalled());
        // Stopping reports the activity again, bringing the count back to its starting value.
        controller.pause().stop();
        assertEquals(started, n.a().startedActivities);
    }
}
