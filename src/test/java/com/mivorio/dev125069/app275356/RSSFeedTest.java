/*
 * Runs the RSS section against a local HTTP server that is started for each test on a free
 * loopback port. The server returns /feed.xml from a test resource and /thumb.png from the app's
 * drawables. The tests point the section at the server through the FEED_URL_KEY preference,
 * simulate a pull gesture with touch events and poll until the pull view leaves REFRESHING. They
 * then measure and lay out the list and inspect its rows. Other tests insert entries through the
 * content provider, or call DateHelper's parsing and relative formatting directly.
 */
package com.mivorio.dev125069.app275356;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivorio.dev125069.app2753562015.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RSSFeedTest {
    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's handler thread reads it on each request while a test may
     * replace it between pulls.
     */
    private volatile String feed;

    @Before
    public void serveTheFeed() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back for base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = getClass().getResourceAsStream("/feed.xml")) {
            // Locale.US keeps day and month names in English whatever the default locale is; the
            // date lies five minutes in the past so that an entry carrying it renders as "5
            // minutes ago".
            String fiveMinutesAgo = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                    .format(new Date(System.currentTimeMillis() - 5 * 60000L));
            // BASE is replaced so that the links and thumbnail addresses in the feed point back at
            // this server.
            feed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("BASE", base)
                    .replace("PUBDATE", fiveMinutesAgo);
        }
        // The path is resolved against the working directory the tests run in.
        byte[] thumb = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_section_rss.png"));
        // The handler reads feed at request time, so later edits to feed are served on the next
        // pull.
        server.createContext("/feed.xml", exchange -> respond(exchange, feed.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/thumb.png", exchange -> respond(exchange, thumb));
        server.start();
    }

    private static void respond(com.sun.net.httpserver.HttpExchange exchange, byte[] body) throws java.io.IOException {
        // The body length is sent up front; closing the body stream then ends the exchange.
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @After
    public void stopServing() {
        // Stops without waiting for open exchanges, which frees the port for the next test.
        server.stop(0);
    }

    private RSSFeedActivity startSection(String feedAddress) {
        // The URL is written after setup, so the section is expected to read it when a refresh
        // runs, not when it is created; commit writes it before returning.
        RSSFeedActivity section = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(section).edit()
                .putString(FeedRefreshTask.FEED_URL_KEY, feedAddress).commit();
        return section;
    }

    private static ListView listOf(RSSFeedActivity section) {
        return listOf(section, 260);
    }

    private static ListView listOf(RSSFeedActivity section, int height) {
        // A ListView has no size and creates no child rows until it is measured and laid out; the
        // fixed 480-pixel width and the given height make the visible rows predictable.
        ListView list = section.pullView.getRefreshableView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    private static void awaitRefreshEnd(RSSFeedActivity section) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about 5 seconds in all, idling the main looper each time
        // so that results posted from the background refresh are applied. The check afterwards
        // fails if the refresh is still running at the limit.
        for (int tries = 0; tries < 250 && section.pullView.state == PullToRefreshBase.REFRESHING; tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(PullToRefreshBase.PULL_TO_REFRESH, section.pullView.state);
    }

    private static void pull(View view, float fromY, float toY) {
        // Every event shares one down time. For example, pulling from 10 to 500 sends MOVE events
        // at 10, 30 and so on up to 490, which is 25 moves, then UP at 500.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (float y = fromY; y <= toY; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownloadsTheFeedIntoTheList() throws Exception {
        RSSFeedActivity section = startSection(base + "/feed.xml");
        // The empty view shows while the list has no entries.
        assertEquals(View.VISIBLE, section.findViewById(R.id.empty).getVisibility());

        pull(section.pullView, 10, 500);
        // Right after the UP, a pull of this length has already started a refresh.
        assertEquals(PullToRefreshBase.REFRESHING, section.pullView.state);
        awaitRefreshEnd(section);

        ListView list = listOf(section);
        // Both feed items arrive, newest first, and the empty view is hidden once entries exist.
        assertEquals(2, list.getCount());
        assertEquals(View.GONE, section.findViewById(R.id.empty).getVisibility());
        View second = list.getChildAt(0);
        assertEquals("Second story", ((TextView) second.findViewById(R.id.entry_title)).getText().toString());
        assertEquals("What happened second",
                ((TextView) second.findViewById(R.id.entry_description)).getText().toString());
        assertEquals("5 minutes ago", ((TextView) second.findViewById(R.id.entry_date)).getText().toString());
        View first = list.getChildAt(1);
        // The older entry's description row is hidden rather than shown empty.
        assertEquals(View.GONE, first.findViewById(R.id.entry_description).getVisibility());

        // The thumbnail comes from the feed's address through the provider; an entry without one
        // shows the default image.
        ImageView thumbnail = second.findViewById(R.id.thumbnail);
        // The thumbnail loads asynchronously, so the test polls until a bitmap replaces the
        // placeholder.
        for (int tries = 0; tries < 250 && !(thumbnail.getDrawable() instanceof BitmapDrawable); tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(48, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // An entry without a thumbnail keeps the rss_feed_default resource.
        assertEquals(R.drawable.rss_feed_default,
                shadowOf(((ImageView) first.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNewEntryKeepsTheFirstVisibleEntryInPlace() throws Exception {
        RSSFeedActivity section = startSection(base + "/feed.xml");
        pull(section.pullView, 10, 500);
        awaitRefreshEnd(section);
        // Short enough to scroll, so that the list can keep its first entry at the top.
        ListView list = listOf(section, 40);
        // The id, not the position, identifies the entry that must stay on screen.
        long firstVisible = list.getItemIdAtPosition(0);

        // Replacing the marker adds an item that the server returns on the next request.
        feed = feed.replace("<!--new-->", "<item><title>Newest</title><link>" + base + "/newest</link></item>");
        pull(section.pullView, 10, 500);
        awaitRefreshEnd(section);
        listOf(section, 40);

        // Before the update, position 0 held the entry with id firstVisible. After it, the new
        // entry sits at 0, and the list scrolls to position 1 so the same entry is still first on
        // screen.
        assertEquals(3, list.getCount());
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals(firstVisible, list.getItemIdAtPosition(1));
    }

    @Test
    public void anUnreachableFeedKeepsTheEntriesAndEndsTheRefresh() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port that no socket in this test
        // listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RSSFeedActivity section = startSection(base + "/feed.xml");
        pull(section.pullView, 10, 500);
        awaitRefreshEnd(section);

        PreferenceManager.getDefaultSharedPreferences(section).edit()
                .putString(FeedRefreshTask.FEED_URL_KEY, "http://127.0.0.1:" + closedPort + "/feed.xml").commit();
        pull(section.pullView, 10, 500);
        awaitRefreshEnd(section);

        // A failed refresh leaves the two earlier entries, shows the failure toast and still ends
        // the refresh.
        assertEquals(2, listOf(section).getCount());
        assertEquals(section.getString(R.string.rss_feed_refresh_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedEntryFollowsTheLinkAction() {
        RSSFeedActivity section = Robolectric.buildActivity(RSSFeedActivity.class).setup().get();
        ContentValues entry = new ContentValues();
        entry.put("title", "Only entry");
        entry.put("link", "https://www.example.net/only");
        // Inserting through the provider is enough for the list to show the entry once the main
        // looper is idled.
        section.getContentResolver().insert(ChannelsContract.CONTENT_URI, entry);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = listOf(section);

        // With the default link action, a tap opens RSSClassicContentActivity with
        // SHOW_RSS_CONTENT in the contentOptions extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent pager = shadowOf(section).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(LinkAction.SHOW_RSS_CONTENT, pager.getSerializableExtra("contentOptions"));

        section.linkAction = LinkAction.OPEN_LINK_IN_APP;
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent inApp = shadowOf(section).getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(LinkAction.OPEN_LINK_IN_APP, inApp.getSerializableExtra("contentOptions"));

        // Only the browser action skips the content activity and sends the raw link as a VIEW
        // intent.
        section.linkAction = LinkAction.OPEN_LINK_IN_BROWSER;
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent browser = shadowOf(section).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.net/only", browser.getDataString());
    }

    @Test
    public void dateHelperReadsFeedDatesAndTellsTheirAge() {
        // 2006-01-02 is 13,150 days after the epoch, and 15:04:05 adds 54,245 seconds, giving
        // 1,136,214,245 seconds. The other formats name the same instant: one RFC 822 form without
        // a weekday at +0200, and ISO 8601 both with Z and with milliseconds at +01:00.
        Date rfc822 = DateHelper.parseDate("Mon, 02 Jan 2006 15:04:05 +0000");
        assertEquals(1136214245000L, rfc822.getTime());
        assertEquals(rfc822, DateHelper.parseDate("02 Jan 2006 17:04:05 +0200"));
        assertEquals(rfc822, DateHelper.parseDate("2006-01-02T15:04:05Z"));
        assertEquals(rfc822, DateHelper.parseDate("2006-01-02T16:04:05.000+01:00"));
        // Text that no format accepts yields null rather than an exception.
        assertNull(DateHelper.parseDate("yesterday"));

        // Built without setup, because the formatter only needs a context for its strings.
        RSSFeedActivity context = Robolectric.buildActivity(RSSFeedActivity.class).get();
        // 3,600,000 ms is one hour. 90,000,000 ms is 25 hours, which still reads as one day ago
        // followed by more text. 259,200,000 ms is three days, and that output includes the year.
        assertEquals("1 hour ago", DateHelper.formatRelativeDate(context, rfc822, new Date(rfc822.getTime() + 3600000L)));
        assertTrue(DateHelper.formatRelativeDate(context, rfc822, new Date(rfc822.getTime() + 90000000L))
                .startsWith("1 day ago - "));
        assertTrue(DateHelper.formatRelativeDate(context, rfc822, new Date(rfc822.getTime() + 259200000L))
                .contains("2006"));
    }
}
