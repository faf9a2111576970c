/*
 * Immutable holder that keeps a ConstraintLayout and a WebView together as one value.
 */
package app.core.common.support.internal.misc;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutWebViewPair {
	public final ConstraintLayout layout;
	public final WebView webView;

	public LayoutWebViewPair(ConstraintLayout layout, WebView webView) {
		this.layout = layout;
		this.webView = webView;
	}
}
