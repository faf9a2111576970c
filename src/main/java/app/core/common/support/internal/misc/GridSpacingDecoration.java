/*
 * Item decoration that spaces a three-column grid: every item gets full spacing below, the first
 * three also above, and each column gets its own left/right shares.
 */
package app.core.common.support.internal.misc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % 3;

        // Integer math, e.g. with spacing 30: column 0 gets left 30, right 10; column 1 gets 20,
        // 20; column 2 gets 10, 30.
        outRect.left = spacing - column * spacing / 3;
        outRect.right = (column + 1) * spacing / 3;

        if (position < 3) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
