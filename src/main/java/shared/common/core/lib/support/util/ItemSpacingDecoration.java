/*
 * Adds a fixed gap after every list item except the last. The gap is a bottom offset in vertical
 * lists and a right offset in horizontal ones; all other offsets are left as given.
 */
package shared.common.core.lib.support.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space between the items of a list: after each item but the last, on the bottom of a vertical
 * list (vertical true) or the end of a horizontal one.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final boolean vertical;

    public ItemSpacingDecoration(int space, boolean vertical) {
        this.space = space;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // There is no gap for the last item or for a view that has no adapter position, such as
        // one being removed. For example, with 5 items, positions 0 to 3 get the space and
        // position 4 gets none.
        if (adapter == null || position == RecyclerView.NO_POSITION || position == adapter.getItemCount() - 1) {
            return;
        }
        if (vertical) {
            outRect.bottom = space;
        } else {
            // The gap always goes on the right edge, even in right-to-left layouts.
            outRect.right = space;
        }
    }
}
