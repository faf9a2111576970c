/*
 * Gives every tile the same inset on both sides, whatever its position or the layout direction.
 */
package lib.core.shared.common.support.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.viewholders.WhatsNewViewHolder;

/**
 * Gap between the tiles of a what's-new row.
 */
public final class WhatsNewItemDecoration extends RecyclerView.ItemDecoration {
    public final WhatsNewViewHolder holder;

    public WhatsNewItemDecoration(WhatsNewViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 6dp per side, so neighbouring tiles are 12dp apart and the outer tiles keep 6dp from the
        // edges.
        int gap = Math.round(6 * view.getResources().getDisplayMetrics().density);
        outRect.set(gap, 0, gap, 0);
    }
}
