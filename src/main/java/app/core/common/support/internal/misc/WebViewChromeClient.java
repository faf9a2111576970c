/*
 * Keeps the web view fragment it was made for but overrides no callback, so all behavior is
 * WebChromeClient's default.
 */
package app.core.common.support.internal.misc;

import android.webkit.WebChromeClient;

/**
 * Chrome client of the payment web view.
 */
public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewFragment fragment;

    public WebViewChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
