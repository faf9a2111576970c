/*
 * Turns a best-seller row click into BestSellerAdapter.openAction with that row's adapter and
 * current position.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.adapters.BestSellerAdapter;

public final class BestSellerItemClickListener
implements View.OnClickListener {
    public final BestSellerAdapter.ViewHolder viewHolder;

    public BestSellerItemClickListener(BestSellerAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        BestSellerAdapter.ViewHolder viewHolder = this.viewHolder;
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) once the holder is unbound, and
        // such clicks are ignored.
        if (viewHolder.getAdapterPosition() != -1) {
            // The position is read at click time, not captured at bind, so the action matches the
            // row even after items move.
            BestSellerAdapter.openAction(viewHolder.adapter, viewHolder.getAdapterPosition());
        }
    }
}
