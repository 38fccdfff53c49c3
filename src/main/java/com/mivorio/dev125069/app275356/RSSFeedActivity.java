/*
 * Shows the stored feed entries in a pull-to-refresh list and reacts to pulls and taps. onCreate
 * sets up the action bar's navigation and queries ChannelsContract.CONTENT_URI for one cursor. The
 * list adapter and the tap handler both read that cursor by position, and onDestroy closes it. A
 * pull starts a FeedRefreshTask. A tap either opens the entry's link through BrowserHelper or
 * starts RSSClassicContentActivity at the tapped position. The options menu goes through
 * NavigationUtils, and dialog id 0 through AboutDialog.
 */
package com.mivorio.dev125069.app275356;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev125069.app2753562015.R;

/**
 * The feed section: the stored entries, refreshed by a pull, each opened as linkAction says.
 */
public class RSSFeedActivity extends SherlockActivity implements Refreshable, AdapterView.OnItemClickListener {

    /**
     * Only OPEN_LINK_IN_BROWSER makes a tap open the browser; any other value is passed to the
     * content pager as its options.
     */
    LinkAction linkAction = LinkAction.SHOW_RSS_CONTENT;
    /**
     * Stays -1 until onCreate sets it from this activity's index in the navigation; onStart uses
     * it to reselect the spinner item.
     */
    int navigationMode = -1;
    PullToRefreshListView pullView;
    /**
     * Held open from onCreate until onDestroy, and shared by the adapter and onItemClick, so list
     * positions and cursor rows stay the same.
     */
    private Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_feed);

        navigationMode = NavigationUtils.indexOfActivity(this);
        ActionBar bar = getSupportActionBar();
        NavigationUtils.setupActionBar(bar, false);
        NavigationUtils.setupNavigationSpinner(bar, navigationMode);

        pullView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        pullView.setOnRefreshListener(this);
        ListView listView = pullView.getRefreshableView();
        listView.setEmptyView(findViewById(R.id.empty));
        // No projection, selection or order is given, so every column of every entry comes back in
        // the provider's default order, _id descending (newest first).
        cursor = getContentResolver().query(ChannelsContract.CONTENT_URI, null, null, null, null);
        listView.setAdapter(new RSSEntryAdapter(this, cursor, listView, R.layout.rss_entry_row, (byte) 0));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only in onCreate, so the spinner points back at this section
        // each time the activity becomes visible.
        NavigationUtils.selectNavigationItem(getSupportActionBar(), navigationMode);
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        super.onDestroy();
    }

    @Override
    public void refresh() {
        new FeedRefreshTask(this, pullView).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (linkAction == LinkAction.OPEN_LINK_IN_BROWSER) {
            // The list position is used as the cursor's row, so the link read here belongs to the
            // row the adapter showed there.
            cursor.moveToPosition(position);
            BrowserHelper.openUrl(this, cursor.getString(cursor.getColumnIndexOrThrow("link")));
        } else {
            Intent intent = new Intent(this, RSSClassicContentActivity.class);
            // The pager gets the position, not the row id, and opens at the same place in its own
            // newest-first list.
            intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
            intent.putExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, linkAction);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        NavigationUtils.inflateOptionsMenu(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NavigationUtils gets the first chance to handle the item; super sees it only when that
        // returns false.
        return NavigationUtils.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 0 is the about dialog: it is built once here and then refreshed with the analytics
        // notice in onPrepareDialog each time it is shown.
        return id == 0 ? AboutDialog.createAboutDialog(this) : super.onCreateDialog(id);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (id == 0) {
            AboutDialog.updateAnalyticsNotice(dialog);
        }
    }
}
