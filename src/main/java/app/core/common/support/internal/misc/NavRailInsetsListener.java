/*
 * Applies system window insets to a navigation rail's padding. Top and bottom insets are added to
 * the stored padding. The start side gets the right inset when the layout direction is 1
 * (right-to-left) and the left inset otherwise. The end padding stays unchanged, and the insets
 * are returned as received.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.google.android.material.navigationrail.NavigationRailView;

public class NavRailInsetsListener implements InsetsListener {

    public NavRailInsetsListener(NavigationRailView navigationRailView) {
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets, PaddingState padding) {
        // The padding object is changed in place, and the rail's padding is then set from it.
        padding.top += insets.getTop();
        padding.bottom += insets.getBottom();
        boolean isRtl = ViewFlipper.DirectionHelper.getLayoutDirection(view) == 1;
        int left = insets.getLeft();
        int right = insets.getRight();
        padding.start += isRtl ? right : left;
        ViewFlipper.DirectionHelper.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        return insets;
    }
}
