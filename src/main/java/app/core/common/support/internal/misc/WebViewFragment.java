/*
 * Shows a web page described by a WebViewLoader, passed as the "WebViewLoader" argument, and
 * reports progress to the host context as integer codes on IntCallback. onAttach picks up the
 * callbacks the host implements, onCreateView inflates the layout and reads the loader, and
 * onViewCreated picks a mode. Plain pages get JavaScript, DOM storage, wide viewport and zoom.
 * Payment pages have their navigations watched for the loader's success and failure URLs, and the
 * result goes to PaymentResultCallback. Missing URLs report 0, starting a load reports 3, and
 * destroying the view reports 2.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.ph.egypt.R;
import com.torlevex.webview.model.WebViewLoader;

import java.util.HashMap;

import app.common.PaymentResultCallback;

public final class WebViewFragment extends Fragment {

    /**
     * Read from the arguments in onCreateView; when it is null, onViewCreated does nothing.
     */
    public WebViewLoader loader;
    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use checks it for null.
     */
    public FragmentWebviewBinding binding;
    /**
     * The host context when it implements IntCallback; each report is skipped while this is null.
     */
    public IntCallback listener;
    /**
     * The host context when it implements PaymentResultCallback; payment mode requires it.
     */
    public PaymentResultCallback paymentCallback;


    /**
     * Payment-mode client that intercepts every navigation, watching for the loader's success and
     * failure URLs and turning them into a true or false payment result.
     */
    public static final class PaymentWebViewClient extends WebViewClient {
        public final WebViewLoader loader;
        public final WebView webView;
        public final PaymentResultCallback callback;

        /**
         * The WebView is stored so navigation handling can stop it and step back on it.
         */
        public PaymentWebViewClient(WebViewLoader webViewLoader, WebView webview, PaymentResultCallback webViewPaymentCallback) {
            super();
            Intrinsics.e(webViewLoader, "webViewLoader");
            Intrinsics.e(webview, "webview");
            Intrinsics.e(webViewPaymentCallback, "webViewPaymentCallback");
            this.loader = webViewLoader;
            this.webView = webview;
            this.callback = webViewPaymentCallback;
        }

        /**
         * Both error hooks only call Intrinsics.e on their arguments and then use the default
         * handling. Load errors never reach the payment callback.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Intrinsics.e(view, "view");
            Intrinsics.e(request, "request");
            Intrinsics.e(error, "error");
            super.onReceivedError(view, request, error);
        }

        @Override // WebViewClient
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            Intrinsics.e(view, "view");
            Intrinsics.e(request, "request");
            Intrinsics.e(errorResponse, "errorResponse");
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Always returns true, so the WebView never navigates by itself. Every URL either becomes
         * a result or is loaded explicitly here.
         */
        @Override // WebViewClient
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intrinsics.e(view, "view");
            Intrinsics.e(url, "url");
            String str = this.loader.successUrl;
            Intrinsics.checkNotNull(str);
            // The success URL is tested first, so a URL matching both reports true. A URL that
            // produces a result is not loaded.
            if (StringMatcher.matches(url, str, false, 2)) {
                this.callback.onPaymentResult(true);
            } else {
                String str2 = this.loader.failureUrl;
                Intrinsics.checkNotNull(str2);
                if (StringMatcher.matches(url, str2, false, 2)) {
                    this.callback.onPaymentResult(false);
                } else {
                    // Any other URL is loaded in the same view. If it matches the marker literal
                    // below but neither "http" nor "https", the load just started is stopped and
                    // the view goes back one page.
                    view.loadUrl(url);
                    if (StringMatcher.matches(url, "samsung", false, 2)) {
                        if (!(StringMatcher.matches(url, "http", false, 2) || StringMatcher.matches(url, "https", false, 2))) {
                            this.webView.stopLoading();
                            this.webView.goBack();
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * False for null or zero length; a string of spaces still counts as not empty.
     */
    public boolean isNotEmpty(String str) {
        return str != null && str.length() != 0;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.e(context, "context");
        super.onAttach(context);
        // Checked on each attach; a host implementing neither interface leaves both fields as they
        // were.
        if (context instanceof IntCallback) {
            this.listener = (IntCallback) context;
        }
        if (context instanceof PaymentResultCallback) {
            this.paymentCallback = (PaymentResultCallback) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.e(layoutInflater, "inflater");
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        View view = layoutInflater.inflate(R.layout.fragment_webview, viewGroup, false);
        WebView webView = (WebView) view.findViewById(R.id.webview);
        // The layout must contain the webview id, or this throws with the resource name in the
        // message.
        if (webView == null) {
            String resourceName = view.getResources().getResourceName(R.id.webview);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = new FragmentWebviewBinding((ConstraintLayout) view, webView);
        // Without arguments, the loader field keeps whatever value it already had.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            this.loader = arguments == null ? null : (WebViewLoader) arguments.getParcelable("WebViewLoader");
        }
        FragmentWebviewBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        ConstraintLayout constraintLayout = rootBinding.rootView;
        Intrinsics.d(constraintLayout, "binding!!.root");
        return constraintLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold destroyed views; code that runs later
        // sees null.
        this.binding = null;
        IntCallback callback = this.listener;
        if (callback != null) {
            // Reports 2 whenever the view is destroyed, whether or not a page finished.
            callback.onValue(2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, bundle);
        // With no loader there is no load and no report.
        if (this.loader == null) {
            return;
        }
        // A null or empty url reports 0 and stops here.
        if (!isNotEmpty(loader.url)) {
            IntCallback callback = this.listener;
            if (callback != null) {
                callback.onValue(0);
                return;
            }
            return;
        }
        WebViewLoader webViewLoader = this.loader;
        // Loaders not marked as payment take the plain-page path.
        if (webViewLoader == null || !webViewLoader.isPayment) {
            IntCallback callback2 = this.listener;
            if (callback2 != null) {
                callback2.onValue(3);
            }
            FragmentWebviewBinding clientBinding = this.binding;
            WebView webView2 = (clientBinding == null ? null : clientBinding.webview);
            if (webView2 != null) {
                // This default client is replaced by PageLoadWebViewClient before the load below,
                // so that client handles the page.
                webView2.setWebViewClient(new WebViewClient());
            }
            // JavaScript, DOM storage, overview mode, wide viewport and built-in zoom are each
            // enabled, with the settings fetched through the binding every time.
            FragmentWebviewBinding scriptBinding = this.binding;
            WebSettings webSetting = scriptBinding == null || scriptBinding.webview == null ? null : scriptBinding.webview.getSettings();
            if (webSetting != null) {
                webSetting.setJavaScriptEnabled(true);
            }
            FragmentWebviewBinding storageBinding = this.binding;
            WebSettings webSetting2 = storageBinding == null || storageBinding.webview == null ? null : storageBinding.webview.getSettings();
            if (webSetting2 != null) {
                webSetting2.setDomStorageEnabled(true);
            }
            FragmentWebviewBinding overviewBinding = this.binding;
            WebSettings webSetting3 = overviewBinding == null || overviewBinding.webview == null ? null : overviewBinding.webview.getSettings();
            if (webSetting3 != null) {
                webSetting3.setLoadWithOverviewMode(true);
            }
            FragmentWebviewBinding viewPortBinding = this.binding;
            WebSettings webSetting4 = viewPortBinding == null || viewPortBinding.webview == null ? null : viewPortBinding.webview.getSettings();
            if (webSetting4 != null) {
                webSetting4.setUseWideViewPort(true);
            }
            FragmentWebviewBinding zoomBinding = this.binding;
            WebSettings webSettings4 = zoomBinding == null || zoomBinding.webview == null ? null : zoomBinding.webview.getSettings();
            if (webSettings4 != null) {
                webSettings4.setBuiltInZoomControls(true);
            }
            FragmentWebviewBinding pageClientBinding = this.binding;
            WebView webView3 = pageClientBinding == null ? null : pageClientBinding.webview;
            if (webView3 != null) {
                IntCallback pageListener = this.listener;
                // Receives the same IntCallback, which may be null.
                webView3.setWebViewClient(new PageLoadWebViewClient(this, pageListener));
            }
            FragmentWebviewBinding loadBinding = this.binding;
            if (loadBinding != null) {
                WebView webView4 = loadBinding.webview;
                if (webView4 != null) {
                    WebViewLoader urlLoader = this.loader;
                    String str = urlLoader == null ? null : urlLoader.url;
                    Intrinsics.checkNotNull(str);
                    WebViewLoader webViewLoader2 = this.loader;
                    HashMap<String, String> map = webViewLoader2 == null ? null : webViewLoader2.headers;
                    Intrinsics.checkNotNull(map);
                    // The loader's headers are sent with the request.
                    webView4.loadUrl(str, map);
                }
            }
            return;
        }
        WebViewLoader webViewLoader3 = this.loader;
        // Payment mode needs both a failure and a success URL; if either is missing, control falls
        // through and reports 0.
        if (isNotEmpty(webViewLoader3 == null ? null : webViewLoader3.failureUrl)) {
            WebViewLoader webViewLoader4 = this.loader;
            if (isNotEmpty(webViewLoader4 == null ? null : webViewLoader4.successUrl)) {
                IntCallback callback3 = this.listener;
                if (callback3 != null) {
                    // Reports 3 before loading, as the plain path does.
                    callback3.onValue(3);
                }
                FragmentWebviewBinding scriptBinding = this.binding;
                WebSettings webSetting5 = scriptBinding == null || scriptBinding.webview == null ? null : scriptBinding.webview.getSettings();
                if (webSetting5 != null) {
                    // Only JavaScript and DOM storage are enabled here; overview, viewport and
                    // zoom keep their defaults.
                    webSetting5.setJavaScriptEnabled(true);
                }
                FragmentWebviewBinding storageBinding = this.binding;
                WebSettings webSetting6 = storageBinding == null || storageBinding.webview == null ? null : storageBinding.webview.getSettings();
                if (webSetting6 != null) {
                    webSetting6.setDomStorageEnabled(true);
                }
                FragmentWebviewBinding loadBinding = this.binding;
                if (loadBinding != null) {
                    WebView webView5 = loadBinding.webview;
                    if (webView5 != null) {
                        String str2 = this.loader.url;
                        Intrinsics.checkNotNull(str2);
                        WebViewLoader webViewLoader5 = this.loader;
                        HashMap<String, String> map2 = webViewLoader5 == null ? null : webViewLoader5.headers;
                        Intrinsics.checkNotNull(map2);
                        // The load starts before PaymentWebViewClient is installed below.
                        webView5.loadUrl(str2, map2);
                    }
                }
                FragmentWebviewBinding clientBinding = this.binding;
                WebView webView6 = clientBinding == null ? null : clientBinding.webview;
                if (webView6 != null) {
                    WebViewLoader urlLoader = this.loader;
                    PaymentWebViewClient paymentWebViewClient = null;
                    if (urlLoader != null && clientBinding != null && clientBinding.webview != null) {
                        WebView clientWebView = clientBinding.webview;
                        PaymentResultCallback callback = this.paymentCallback;
                        // Payment mode needs a host implementing PaymentResultCallback. The client
                        // gets that callback together with the loader and this WebView.
                        Intrinsics.checkNotNull(callback);
                        paymentWebViewClient = new PaymentWebViewClient(urlLoader, clientWebView, callback);
                    }
                    Intrinsics.checkNotNull(paymentWebViewClient);

                    webView6.setWebViewClient(paymentWebViewClient);

                }
                FragmentWebviewBinding chromeBinding = this.binding;
                WebView webView;
                if (chromeBinding == null) {
                    webView = null;
                } else {
                    webView = chromeBinding.webview;
                }
                if (webView == null) {
                    return;
                }
                // The chrome client is set last and receives the fragment itself.
                webView.setWebChromeClient(new WebViewChromeClient(this));
                return;
            }
        }
        // Reached only in payment mode when the success or failure URL is missing.
        IntCallback callback4 = this.listener;
        if (callback4 != null) {
            callback4.onValue(0);
        }
    }

    /**
     * Reloads a page that finishes with an empty title, up to a fixed number of times, and only
     * then reports 2.
     */
    public static class RetryWebViewClient extends WebViewClient {
        public final IntCallback listener;
        public final int maxRetries;
        /**
         * Starts at the constructor value and grows by one per reload. It is never reset, so later
         * pages share whatever retries remain.
         */
        public int retryCount;

        public RetryWebViewClient(int retryCount, int maxRetries, IntCallback listener) {
            this.retryCount = retryCount;
            this.maxRetries = maxRetries;
            this.listener = listener;
        }

        @Override // WebViewClient
        public void onPageFinished(WebView webView, String str) {
            Intrinsics.e(webView, "view");
            Intrinsics.e(str, "url");
            int i = this.retryCount;
            // Example: built with 0 and 3, a page whose title stays empty reloads three times and
            // reports 2 on the fourth finish. Built with 1 and 3, it reloads twice.
            if (i < this.maxRetries && Intrinsics.areEqual(webView.getTitle(), "")) {
                this.retryCount++;
                // Returns before the base call and the report, so only a final finish reaches the
                // listener.
                webView.reload();
                return;
            }
            super.onPageFinished(webView, str);
            IntCallback callback = this.listener;
            if (callback != null) {
                callback.onValue(2);
            }
        }
    }
}
