/*
 * Opens a cursor over all stored entries, hands it to a ViewPager adapter and moves the pager to
 * the position given in the intent, or 0 by default. An optional LinkAction extra decides whether
 * pages show the stored entry or load its link. The cursor lives as long as the activity and is
 * closed in onDestroy. getEntryContent chooses which stored text a page shows.
 */
package com.mivorio.dev125069.app275356;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.mivorio.dev125069.app2753562015.R;

/**
 * Pages through the feed's entries, starting at the one tapped in the list.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity {
    /**
     * Intent extra keys; the starting activity must use these same names.
     */
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_CONTENT_OPTIONS = "contentOptions";

    /**
     * OPEN_LINK_IN_APP makes each page load its entry's link; otherwise it shows the entry.
     */
    LinkAction contentOptions = LinkAction.SHOW_RSS_CONTENT;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content_pager);
        LinkAction options = (LinkAction) getIntent().getSerializableExtra(EXTRA_CONTENT_OPTIONS);
        // Without the extra, the SHOW_RSS_CONTENT default stays.
        if (options != null) {
            contentOptions = options;
        }

        // A null projection, selection and sort order returns every column of every row, in the
        // provider's default order.
        cursor = getContentResolver().query(ChannelsContract.CONTENT_URI, null, null, null, null);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RSSContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }

    /**
     * The entry's content, else its summary.
     */
    static String getEntryContent(Cursor cursor) {
        String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        // Both null and "" fall back to the summary. An item without content:encoded is stored
        // with content "" by FeedRefreshTask, so its description is shown instead.
        if (content == null || content.equals("")) {
            content = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
        }
        return content;
    }
}
