package com.mivorio.dev125069.app275356;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    LinkWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flag is set before the callback so onLoadingFinished already sees loading as false.
        this.fragment.pageLoading = false;
        this.fragment.onLoadingFinished();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.pageLoading = true;
        this.fragment.onLoadingStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.startsWith("tel:")) {
            try {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                this.fragment.startActivity(dialIntent);
            } catch (Exception e) {
                // Without a dialer activity, or if starting it fails, the tel: URL is handed back
                // to the WebView.
                view.loadUrl(url);
            }
        } else if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("market://")) {
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            // a known hit-test type means the link was tapped by the user
            if(hitTestResult != null && hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE) {
                try {
                    if(URLUtil.isAssetUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            BrowserHelper.openUrl(view.getContext(), url);
                        } catch (ActivityNotFoundException notFound) {
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        } else {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                this.fragment.startActivity(viewIntent);
            } catch (Exception e) {
                view.loadUrl(url);
            }
        }

        // Returning true tells WebView the client has taken the URL, so every branch above must
        // load or dispatch it itself.
        return true;
    }
}
