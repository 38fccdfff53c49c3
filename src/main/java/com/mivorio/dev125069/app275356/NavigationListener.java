package com.mivorio.dev125069.app275356;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.mivorio.dev125069.app2753562015.R;

/**
 * List navigation of a section: choosing another title opens that section.
 */
final class NavigationListener implements ActionBar.OnNavigationListener {
    private final Context context;
    private final int selectedIndex;
    private final ActionBar actionBar;

    NavigationListener(Context context, int selectedIndex, ActionBar actionBar) {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.actionBar = actionBar;
    }

    @Override
    public final boolean onNavigationItemSelected(int itemPosition, long itemId) {
        if (itemPosition != selectedIndex) {
            context.startActivity(sectionIntent(context, itemPosition));
            // This section stays selected in its own bar for when the user comes back.
            actionBar.setSelectedNavigationItem(selectedIndex);
        }
        return true;
    }

    /**
     * The intent that opens the section at this position of activity_classes.
     */
    static Intent sectionIntent(Context context, int position) {
        String quickName = context.getResources().getStringArray(R.array.activity_classes)[position];
        return new Intent().setClassName(context, NavigationUtils.resolveActivityClass(context, quickName));
    }
}
