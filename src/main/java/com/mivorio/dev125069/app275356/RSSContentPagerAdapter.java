/*
 * Pager adapter that turns cursor rows into RSSContentFragment pages. createFragment reads title,
 * link and pubdate from the current row and gets the body through
 * RSSClassicContentActivity.getEntryContent. It formats the date relative to now and passes
 * everything, with the activity's contentOptions, to newInstance.
 */
package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RSSContentPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RSSContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager manager, Cursor cursor) {
        super(context, manager, cursor);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(Context context, Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks one of these
        // columns.
        String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        String content = RSSClassicContentActivity.getEntryContent(cursor);
        String dateText = "";
        String pubDate = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        // A null or empty pubdate, or one DateHelper cannot parse, leaves the date text empty.
        if(pubDate != null && !pubDate.equals("")) {
            Date date = DateHelper.parseDate(pubDate);
            Date now = new Date();
            if(date != null) {
                dateText = DateHelper.formatRelativeDate(context, date, now);
            } else {
                dateText = "";
            }
        }

        return RSSContentFragment.newInstance(title, link, content, dateText, this.activity.contentOptions);
    }
}
