/*
 * Sets horizontal insets only: top and bottom stay zero, and each call works out the gap again
 * from the view's screen density.
 */
package lib.app.core.shared.common.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the slides of the home image slider: a gap after each slide, on its right, or on its left
 * when the layout runs right to left; the first slide also gets the gap before it when
 * includeEdge is set.
 */
public final class SliderItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final boolean rtl;

    public SliderItemDecoration(boolean includeEdge, boolean rtl) {
        this.includeEdge = includeEdge;
        this.rtl = rtl;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 8dp is converted to pixels and rounded; at density 2.75 that is 22 px.
        int gap = Math.round(8 * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        // The leading gap needs both includeEdge and adapter position 0; a view with NO_POSITION
        // (-1) never gets it.
        int before = includeEdge && position == 0 ? gap : 0;
        // Rect.set takes left, top, right, bottom, so right to left swaps the two sides.
        if (rtl) {
            outRect.set(gap, 0, before, 0);
        } else {
            outRect.set(before, 0, gap, 0);
        }
    }
}
