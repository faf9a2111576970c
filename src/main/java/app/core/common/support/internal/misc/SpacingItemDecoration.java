/*
 * RecyclerView decoration that sets a fixed bottom offset of 18 pixels below each item.
 */
package app.core.common.support.internal.misc;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public SpacingItemDecoration(int desiredSpacingDp) {
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = 18;
    }
}
