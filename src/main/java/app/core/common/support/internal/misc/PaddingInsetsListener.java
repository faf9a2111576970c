/*
 * Adds window insets to a view's padding and then passes on to an optional next listener. Three
 * flags choose which insets are added, with the left and right insets mapped to start or end
 * depending on RTL layout direction. The same padding object and original insets go to the
 * delegate, which can build on the updated values.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class PaddingInsetsListener implements InsetsListener {
    public final InsetsListener delegate;
    public final boolean padEnd;
    public final boolean padStart;
    public final boolean padTop;

    public PaddingInsetsListener(boolean padStart, boolean padTop, boolean padEnd, InsetsListener delegate) {
        this.padStart = padStart;
        this.padTop = padTop;
        this.padEnd = padEnd;
        this.delegate = delegate;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets, PaddingValues padding) {
        // When padStart is set, the bottom inset is added to the bottom padding.
        if (this.padStart) {
            padding.bottom += insets.bottomInset();
        }
        boolean isRtl = LayoutUtils.isLayoutRtl(view);
        if (this.padTop) {
            // In RTL layouts the left inset adds to end padding. In LTR layouts it adds to start
            // padding. The right inset below is mapped the opposite way.
            if (isRtl) {
                padding.end += insets.leftInset();
            } else {
                padding.start += insets.leftInset();
            }
        }
        if (this.padEnd) {
            if (isRtl) {
                padding.start += insets.rightInset();
            } else {
                padding.end += insets.rightInset();
            }
        }
        AtomicInteger idCounter = ViewSupport.idCounter;
        // Static call made through a typed null reference
        ((ViewSupport.PaddingImpl) null).setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        InsetsListener listener = this.delegate;
        // Without a delegate the original insets are returned unchanged.
        return listener != null ? listener.onApplyWindowInsets(view, insets, padding) : insets;
    }
}
