/*
 * Builds each page in code: a WebView in a FrameLayout with an indeterminate ProgressBar centred
 * over it. All data comes from the arguments bundle set by newInstance, and a fragment keeps its
 * arguments when it is recreated. With OPEN_LINK_IN_APP the page loads the entry's link; otherwise
 * it renders a small HTML page of title, date and content. LinkWebViewClient is given this
 * fragment, and onLoadingStarted and onLoadingFinished show and hide the spinner.
 */
package com.mivorio.dev125069.app275356;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * One entry of the content pager: its title, date and content in a WebView, with a spinner while
 * the page loads.
 */
public class RSSContentFragment extends Fragment {
    boolean pageLoading = false;
    ProgressBar progressBar;

    static RSSContentFragment newInstance(String title, String link, String content, String dateText,
            LinkAction contentOptions) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("dateText", dateText);
        args.putSerializable("contentOptions", contentOptions);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        FrameLayout layout = new FrameLayout(getActivity());
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new LinkWebViewClient(this));
        layout.addView(webView);
        progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        // Stays hidden until a page load starts.
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // An identity comparison is enough here, because an enum constant read back from the
        // bundle is the same object.
        if (args.getSerializable("contentOptions") == LinkAction.OPEN_LINK_IN_APP) {
            webView.loadUrl(args.getString("link"));
        } else {
            // The title, date and content go into the markup unchanged, so any HTML in the feed
            // text is rendered as HTML.
            String html = "<h2>" + args.getString("title") + "</h2><p><small>" + args.getString("dateText")
                    + "</small></p>" + args.getString("content");
            // Using the link as the base URL makes relative images and links in the content
            // resolve against the entry's page.
            webView.loadDataWithBaseURL(args.getString("link"), html, "text/html", "utf-8", null);
        }
        return layout;
    }

    /**
     * Both loading callbacks use progressBar, which exists only after onCreateView has run.
     */
    void onLoadingStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void onLoadingFinished() {
        progressBar.setVisibility(View.GONE);
    }
}
