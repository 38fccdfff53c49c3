/*
 * Robolectric tests for the entry pager, RSSClassicContentActivity. openPagerAt inserts three
 * entries through the provider, then launches the pager with the same position and contentOptions
 * extras that a list tap sends. page finds a page's fragment by the tag FragmentPagerAdapter gives
 * it, and webViewOf reaches the WebView next to that page's progress bar. The tests check the
 * starting page, what each page loads, how a page's WebViewClient routes links, and that the
 * adapter's item ids are row ids.
 */
package com.mivorio.dev125069.app275356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivorio.dev125069.app2753562015.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ContentPagerTest {
    /**
     * Row ids of the three entries in insert order; ids[2] is the newest, so it is shown at
     * position 0.
     */
    private final long[] ids = new long[3];

    /** Opens the pager as the feed list does for a tap on the entry at this position. */
    private RSSClassicContentActivity openPagerAt(int position, LinkAction options) {
        // Ten minutes before now as an RFC 822 style date, which the page is expected to show as
        // 10 minutes ago.
        String tenMinutesAgo = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - 10 * 60000L));
        for (int i = 0; i < ids.length; i++) {
            ContentValues entry = new ContentValues();
            entry.put("title", "Entry " + i);
            entry.put("link", "https://www.example.net/" + i);
            entry.put("summary", "Summary " + i);
            // Entry 1 gets empty content, so its page has to fall back to the title, date and
            // summary.
            entry.put("content", i == 1 ? "" : "<p>Content " + i + "</p>");
            entry.put("pubdate", tenMinutesAgo);
            // Each id is read back from the last segment of the URI that the provider's insert
            // returns.
            ids[i] = ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(ChannelsContract.CONTENT_URI, entry));
        }
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class)
                .putExtra("position", position).putExtra("contentOptions", options);
        RSSClassicContentActivity pager = Robolectric.buildActivity(RSSClassicContentActivity.class, tap).setup().get();
        // Runs queued main-looper work so the pages exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    private static RSSContentFragment page(RSSClassicContentActivity activity, long id) {
        return (RSSContentFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + id);
    }

    private static WebView webViewOf(RSSContentFragment page) {
        // Relies on the WebView being the first child of the progress bar's parent.
        return (WebView) ((android.view.ViewGroup) page.progressBar.getParent()).getChildAt(0);
    }

    @Test
    public void pagerOpensAtTheTappedEntryAndShowsItsContentOrSummary() {
        RSSClassicContentActivity activity = openPagerAt(1, LinkAction.SHOW_RSS_CONTENT);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Newest first: position 1 is the middle entry, whose content is empty.
        String middle = shadowOf(webViewOf(page(activity, ids[1]))).getLastLoadDataWithBaseURL().data;
        assertTrue(middle, middle.contains("Entry 1") && middle.contains("10 minutes ago")
                && middle.contains("Summary 1"));
        String newest = shadowOf(webViewOf(page(activity, ids[2]))).getLastLoadDataWithBaseURL().data;
        // The newest entry has content, so its page shows the content and leaves the summary out.
        assertTrue(newest, newest.contains("<p>Content 2</p>") && !newest.contains("Summary 2"));
    }

    @Test
    public void inAppPagesLoadTheEntryLink() {
        RSSClassicContentActivity activity = openPagerAt(0, LinkAction.OPEN_LINK_IN_APP);
        // Position 0 is the newest entry, ids[2], whose link ends in /2; in-app mode loads that
        // link instead of the stored content.
        assertEquals("https://www.example.net/2", shadowOf(webViewOf(page(activity, ids[2]))).getLastLoadedUrl());
    }

    @Test
    public void pageLinksOpenWhereTheyBelong() {
        RSSClassicContentActivity activity = openPagerAt(0, LinkAction.SHOW_RSS_CONTENT);
        RSSContentFragment page = page(activity, ids[2]);
        WebView webView = webViewOf(page);
        ShadowWebView shadow = shadowOf(webView);
        WebViewClient client = shadow.getWebViewClient();

        // The client's page callbacks show the page's progress bar at start and set it to GONE at
        // finish.
        client.onPageStarted(webView, "about:blank", null);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        client.onPageFinished(webView, "about:blank");
        assertEquals(View.GONE, page.progressBar.getVisibility());

        // tel: goes to a dialer intent; geo: goes to a started activity that carries the same URL
        // as its data.
        client.shouldOverrideUrlLoading(webView, "tel:5550100");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(webView, "geo:0,0?q=park");
        assertEquals("geo:0,0?q=park", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no hit-test result set, a web link is loaded by the WebView itself.
        client.shouldOverrideUrlLoading(webView, "https://www.example.net/untapped");
        assertEquals("https://www.example.net/untapped", shadow.getLastLoadedUrl());

        // An anchor hit-test result marks the next URL as a tapped link: web links then start
        // another activity, while file: links still load in the page.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, ""));
        client.shouldOverrideUrlLoading(webView, "https://www.example.net/tapped");
        assertEquals("https://www.example.net/tapped", shadowOf(activity).getNextStartedActivity().getDataString());
        client.shouldOverrideUrlLoading(webView, "file:///android_asset/help.html");
        assertEquals("file:///android_asset/help.html", shadow.getLastLoadedUrl());

        // With no browser to take it, a tapped link stays in the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(webView, "https://www.example.net/nobrowser");
        assertEquals("https://www.example.net/nobrowser", shadow.getLastLoadedUrl());
    }

    @Test
    public void cursorPagerAdapterIdsAreRowIds() {
        RSSClassicContentActivity activity = openPagerAt(0, LinkAction.SHOW_RSS_CONTENT);
        CursorPagerAdapter adapter = (CursorPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        // Positions map to row ids newest first: position 0 gives ids[2] and position 2 gives
        // ids[0]; an object the adapter does not know gets POSITION_NONE.
        assertEquals(ids[2], adapter.getItemId(0));
        assertEquals(ids[0], adapter.getItemId(2));
        assertEquals(PagerAdapter.POSITION_NONE, adapter.getItemPosition(new Object()));
    }
}
