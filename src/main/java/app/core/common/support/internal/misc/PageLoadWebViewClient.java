/*
 * Web view client that adds one behaviour: each time a page finishes loading, after the default
 * handling, it reports the value 2 to an optional IntCallback.
 */
package app.core.common.support.internal.misc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads pages in the fragment's web view and reports 2 to the listener when a page has finished.
 */
public final class PageLoadWebViewClient extends WebViewClient {
    public final WebViewFragment fragment;
    public final IntCallback listener;

    public PageLoadWebViewClient(WebViewFragment fragment, IntCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A null listener is allowed, and in that case the page finishes with nothing reported.
        if (listener != null) {
            listener.onValue(2);
        }
    }
}
