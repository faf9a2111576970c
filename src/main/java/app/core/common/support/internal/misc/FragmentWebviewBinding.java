/*
 * Holds the two views of an already inflated web-view fragment layout and returns the constraint
 * layout as the binding root.
 */
package app.core.common.support.internal.misc;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_webview: the root layout and its web view.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final WebView webview;

    public FragmentWebviewBinding(ConstraintLayout rootView, WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    /**
     * Returns the layout passed in, not the web view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
