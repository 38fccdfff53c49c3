/*
 * Static helpers that map activities to entries of the activity_classes and activity_titles
 * resource arrays and configure the ActionBarSherlock action bar and options menu.
 * activity_classes holds class names relative to the package name: indexOfActivity finds the
 * current one, and resolveActivityClass expands a short name. Titles are read by index for the
 * title and the list-navigation spinner. handleOptionsItemSelected dispatches menu items and uses
 * getLauncherIntent for Home. The helpers that take an ActionBar do nothing when it is null.
 */
package com.mivorio.dev125069.app275356;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev125069.app2753562015.R;

import junit.framework.Assert;

final class NavigationUtils {
    /**
     * Compares the context's class name with the package name plus '.' plus each entry and returns
     * the first matching index, or -1; e.g. package a.b with entry Main matches class a.b.Main.
     */
    static int indexOfActivity(Context ctx) {
        int index = -1;
        Resources resources = ctx.getResources();
        String[] activityClasses = resources.getStringArray(R.array.activity_classes);
        String localName = ctx.getClass().getName();
        String packagePrefix = ctx.getPackageName() + ".";
        int length = activityClasses.length;
        for (int i = 0; i < length; i++) {
            if (localName.equals(packagePrefix + activityClasses[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    // returns the title at the given index, or an empty string if the index is out of range
    static String getActivityTitle(Context ctx, int selectedIndex) {
        String strTitle = "";
        Resources resources = ctx.getResources();
        String[] activityTitles = resources.getStringArray(R.array.activity_titles);
        // A negative index such as -1 from indexOfActivity, or one past the end, gives an empty
        // title.
        if (activityTitles != null && selectedIndex >= 0 && selectedIndex < activityTitles.length) {
            strTitle = activityTitles[selectedIndex];
        }
        return strTitle;
    }

    // finds full class name of the activity by quick class name
    static String resolveActivityClass(Context ctx, String quickClassName) {
        String fullClassName = "";
        Resources resources = ctx.getResources();
        String[] activityClasses = resources.getStringArray(R.array.activity_classes);
        String packagePrefix = ctx.getPackageName() + ".";
        int length = activityClasses.length;
        for (int i = 0; i < length; i++) {
            String quickName = activityClasses[i];
            // Matching ignores case, but the result uses the array's spelling. The loop does not
            // stop at a match, so with duplicates the last one wins, and no match returns an empty
            // string.
            if (quickClassName.equalsIgnoreCase(quickName)) {
                fullClassName = packagePrefix + quickName;
            }
        }
        return fullClassName;
    }

    static void selectNavigationItem(ActionBar actionBar, int selectedIndex) {
        if (actionBar != null) {
            actionBar.setSelectedNavigationItem(selectedIndex);
        }
    }

    static void setActionBarTitle(ActionBar actionBar, String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Leaves the home icon shown and clickable, no up indicator and no custom view; title
     * visibility follows displayTitle.
     */
    static void setupActionBar(ActionBar actionBar, boolean displayTitle) {
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(displayTitle);
        }
    }

    /**
     * Both menus go into the same Menu, preference items inflated before the default items.
     */
    static void inflateOptionsMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
    }

    // Callback for options menu items
    static boolean handleOptionsItemSelected(final Activity activity, MenuItem item) {
        boolean handled = true;
        // Returns true only when the item was acted on; Home counts as unhandled when
        // getLauncherIntent returns null.
        switch (item.getItemId()) {
            case (android.R.id.home):
                Intent intent = getLauncherIntent(activity);
                if (intent != null) {
                    activity.startActivity(intent);
                } else {
                    handled = false;
                }
                break;
            case (R.id.preferences):
                Intent preferencesIntent = new Intent(activity, MivorioPreferencesActivity.class);
                // CLEAR_TOP finishes the activities above an existing preferences activity in the
                // task rather than stacking another copy on top.
                preferencesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(preferencesIntent);
                break;
            case (R.id.about):
                // The activity's onCreateDialog must handle dialog id 0 for About to show
                // anything.
                activity.showDialog(0);
                break;
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Returns null when activity_launcher_name is empty, when the named class cannot be loaded
     * (the stack trace is printed), when it is not an Activity, or when it is the current
     * activity's own class. Home therefore does nothing on the launcher activity itself.
     */
    private static Intent getLauncherIntent(Context context) {
        Intent intent = null;
        Resources resources = context.getResources();

        String packageName = context.getPackageName();
        String localActivityName = context.getClass().getName();
        String launcherActivityQuickName = resources.getString(R.string.activity_launcher_name);

        if (!launcherActivityQuickName.equals("")) {
            String launcherActivityFullName = packageName + "." + launcherActivityQuickName;
            try {
                Class<?> localActivityClass = Activity.class;
                Class<?> launcherActivityClass = Class.forName(launcherActivityFullName);
                // isAssignableFrom accepts only Activity or its subclasses, so a name that
                // resolves to some other class yields no intent.
                if (localActivityClass.isAssignableFrom(launcherActivityClass)) {
                    if (!localActivityName.equals(launcherActivityClass.getName())) {
                        intent = new Intent(context, launcherActivityClass);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return intent;
    }

    /**
     * junit's assertTrue throws AssertionFailedError for a negative index, so a -1 from
     * indexOfActivity must be checked before calling.
     */
    static void setupNavigationSpinner(ActionBar actionBar, final int selectedIndex) {
        Assert.assertTrue(selectedIndex >= 0);
        if (actionBar != null) {
            Context themedContext = actionBar.getThemedContext();
            // Built with the action bar's themed context so the dropdown rows match the bar's
            // theme; entries come from activity_titles.
            ArrayAdapter<CharSequence> list = ArrayAdapter.createFromResource(themedContext, R.array.activity_titles,
                    R.layout.sherlock_spinner_dropdown_item);
            list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionBar.setListNavigationCallbacks(list, new NavigationListener(themedContext, selectedIndex, actionBar));
        }
    }
}
