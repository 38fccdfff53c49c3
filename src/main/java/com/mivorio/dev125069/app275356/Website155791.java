/*
 * Runs a single WebView screen that opens a start page URL taken from resources, with a navigation
 * spinner in the action bar, a refresh item and a managed About dialog. onCreate sets up the bar
 * and WebView, then either restores saved WebView state or loads the start page, and
 * onSaveInstanceState writes that state back. Pause and resume keep the WebView and cookie syncing
 * in step with the activity. Back walks the page history first. refreshItem and progressPending
 * let a progress request made before the menu exists take effect once the menu is built.
 */
package com.mivorio.dev125069.app275356;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.mivorio.dev125069.app2753562015.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Website155791 extends SherlockActivity {

    /**
     * Set in onCreate; onKeyDown and onSaveInstanceState use it without a null check, so they rely
     * on onCreate having run.
     */
    WebView webView;

    /**
     * -1 means not yet resolved; onCreate replaces it with this activity's index from
     * NavigationUtils, which the spinner setup and onStart then use.
     */
    int navigationMode = -1;
    private int defaultNavigationMode = -1;
    boolean isLoading = false;

    /**
     * Checked when the menu is created: if it is true, the progress view goes onto the new refresh
     * item at once.
     */
    boolean progressPending = false;
    /**
     * Null until onCreateOptionsMenu runs, so showProgress and hideProgress do nothing before
     * that.
     */
    private MenuItem refreshItem;

    // calls a no-argument WebView method by name, if it exists
    private void invokeWebViewMethod(String methodName) {
        if (webView != null) {
            try {
                // Reflection lets this call a WebView method that may not exist on the running
                // platform level; a missing method, an access failure and an exception thrown
                // inside the method are all swallowed.
                Method m = WebView.class.getMethod(methodName);
                m.invoke(webView);
            } catch (NoSuchMethodException e) {
                // do nothing
            } catch (IllegalAccessException e) {
                // do nothing
            } catch (InvocationTargetException e) {
                // do nothing
            }
        }
    }

    protected final void showProgress() {
        if (refreshItem != null) {
            // The indeterminate progress layout replaces the refresh icon; hideProgress clears the
            // action view to bring the icon back.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityLifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean zoomButtons = true;

        setContentView(R.layout.website155791);

        AnalyticsHelper.startSession(this);

        // Navigation mode
        if (navigationMode == -1) {
            navigationMode = NavigationUtils.indexOfActivity(this);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            NavigationUtils.setupActionBar(bar, false);
            NavigationUtils.setupNavigationSpinner(bar, navigationMode);
        }

        // CookieSyncManager.getInstance in onResume and onPause throws unless createInstance has
        // already run, so this must come first.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new Website155791WebViewClient(this));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Plugin settings use a different API after ECLAIR_MR1 (API 7): older levels take the
        // boolean setter, newer ones the PluginState enum.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            webView.getSettings().setPluginsEnabled(true);
        } else {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomButtons);
        webView.getSettings().setSupportZoom(zoomButtons);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setDownloadListener(new Website155791DownloadListener(this));

        // On recreation, the saved page and history come back from the bundle instead of the start
        // URL being reloaded.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            webView.loadUrl(getString(R.string.Website155791_webview_content));
        }

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        ActivityLifecycleHelper.attachContentLayout(this, contentLayout);

        StartupHelper.onActivityCreated(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
        // Id 0 is the About dialog here and in onPrepareDialog; other ids get the default
        // handling.
        case 0: // about dialog
            dialog = AboutDialog.createAboutDialog(this);
            break;

        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);

        NavigationUtils.inflateOptionsMenu(inflater, menu);

        // Looked up after both inflations; progressPending covers progress that was requested
        // before this point.
        refreshItem = menu.findItem(R.id.refresh);
        if (progressPending) {
            showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // While history exists, Back goes to the previous page and the key counts as handled; on
        // the first page the activity's own Back handling applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
        case R.id.refresh:
            if (webView != null) {
                webView.reload();
            }
            break;

        default:
            // Other items go to NavigationUtils first, and super sees only the ones it does not
            // handle.
            if (!NavigationUtils.handleOptionsItemSelected(this, item)) {
                handled = super.onOptionsItemSelected(item);
            }
            break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        ActivityLifecycleHelper.pause();
        ActivityLifecycleHelper.onPause(this);
        super.onPause();
        // The WebView and cookie syncing pause after super.onPause, mirroring onResume, which
        // restarts them after super.onResume.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
        case 0: // about dialog
            AboutDialog.updateAnalyticsNotice(dialog);
            break;
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        ActivityLifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the same bundle that onCreate restores from.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityLifecycleHelper.start();

        // Reselects this activity's spinner entry on every start, for example after returning from
        // another screen.
        NavigationUtils.selectNavigationItem(getSupportActionBar(), navigationMode);
        AnalyticsHelper.trackActivity(this, "Website");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityLifecycleHelper.stop();
        AnalyticsHelper.reportActivityStop(this);
    }
}
