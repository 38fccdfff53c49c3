/*
 * Refreshes the stored feed in the background. doInBackground reads the feed address from the
 * default preferences, parses the feed's RSS items into rows and bulk-inserts them through the
 * channels provider. onPostExecute then runs on the main thread, shows a toast if any step failed
 * and ends the pull-to-refresh view's refresh. parseItems is static and works on any input stream.
 */
package com.mivorio.dev125069.app275356;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Xml;
import android.widget.Toast;

import com.mivorio.dev125069.app2753562015.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the feed, stores its items through the provider and ends the list's refresh. A feed
 * that can't be read leaves the stored entries as they were.
 */
final class FeedRefreshTask extends AsyncTask<Void, Void, Boolean> {
    /**
     * An address stored under this key in the default preferences replaces the rss_feed_url
     * resource.
     */
    static final String FEED_URL_KEY = "rss_feed_url";

    private final Context context;
    private final PullToRefreshBase<?> refreshView;

    FeedRefreshTask(Context context, PullToRefreshBase<?> refreshView) {
        // Only the application context is kept, so the running task holds no reference to the
        // calling activity.
        this.context = context.getApplicationContext();
        this.refreshView = refreshView;
    }

    @Override
    protected Boolean doInBackground(Void... unused) {
        String address = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(FEED_URL_KEY, context.getString(R.string.rss_feed_url));
        // Try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream input = new URL(address).openStream()) {
            List<ContentValues> entries = parseItems(input);
            context.getContentResolver().bulkInsert(ChannelsContract.CONTENT_URI,
                    entries.toArray(new ContentValues[0]));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean stored) {
        if (!stored) {
            Toast.makeText(context, R.string.rss_feed_refresh_failed, Toast.LENGTH_LONG).show();
        }
        // Reached on success and on failure alike, so the header always leaves its refreshing
        // state.
        refreshView.onRefreshComplete();
    }

    /**
     * The RSS 2.0 items, in feed order, as rows of the provider.
     */
    static List<ContentValues> parseItems(InputStream input) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        // Prefixed names such as content:encoded are matched as they are written.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(input, null);
        // entry is non-null only between an item's start and end tags, so channel-level elements
        // such as the channel's own title fail the entry != null test and are skipped.
        List<ContentValues> entries = new ArrayList<>();
        ContentValues entry = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // getName is null for text events, but every comparison below tests the event type
            // first, so the null is never dereferenced.
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG && name.equals("item")) {
                entry = new ContentValues();
                // Every column starts as an empty string, so an item without an element stores ""
                // instead of leaving the column out.
                for (String column : new String[] {"title", "summary", "link", "content", "pubdate", "thumb", "media_link"}) {
                    entry.put(column, "");
                }
            } else if (event == XmlPullParser.END_TAG && name.equals("item")) {
                entries.add(entry);
                entry = null;
            } else if (event == XmlPullParser.START_TAG && entry != null) {
                // getAttributeValue gives null when the element has no url attribute, and that
                // null is what the thumb or media_link column then gets.
                String url = parser.getAttributeValue(null, "url");
                if (name.equals("media:thumbnail")) {
                    entry.put("thumb", url);
                } else if (name.equals("enclosure") || name.equals("media:content")) {
                    entry.put("media_link", url);
                } else {
                    String column = columnOf(name);
                    if (column != null) {
                        // nextText reads the text and moves to the end tag, so <title> Hi </title>
                        // stores "Hi". It throws when the element holds child elements, which
                        // fails the whole refresh.
                        entry.put(column, parser.nextText().trim());
                    }
                }
            }
        }
        return entries;
    }

    /**
     * Maps RSS element names to provider columns: pubDate becomes pubdate and description becomes
     * summary. Any other name gives null and is ignored.
     */
    private static String columnOf(String element) {
        switch (element) {
            case "title":
            case "link":
                return element;
            case "description":
                return "summary";
            case "content:encoded":
                return "content";
            case "pubDate":
                return "pubdate";
            default:
                return null;
        }
    }
}
