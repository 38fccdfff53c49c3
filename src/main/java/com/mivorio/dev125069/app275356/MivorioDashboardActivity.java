/*
 * Lists the app's sections and starts the activity for the tapped row through
 * NavigationListener.sectionIntent. The adapter is created in onCreate and released in onDestroy,
 * before the superclass call. NavigationUtils inflates and handles the options menu. Dialog id 0
 * is the about dialog: onCreateDialog builds it once, and onPrepareDialog refreshes its analytics
 * notice each time it is shown.
 */
package com.mivorio.dev125069.app275356;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: the app's sections, each opened by a tap on its row.
 */
public class MivorioDashboardActivity extends SherlockListActivity {
    private DashboardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationUtils.setupActionBar(getSupportActionBar(), true);
        adapter = new HighlightDashboardAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // The row position is used directly as an index into the activity_classes array.
        startActivity(NavigationListener.sectionIntent(this, position));
    }

    @Override
    protected void onDestroy() {
        adapter.release();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        NavigationUtils.inflateOptionsMenu(getSupportMenuInflater(), menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NavigationUtils sees the item first; the superclass gets it only when that returns
        // false.
        return NavigationUtils.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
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
