/*
 * Forwards a click on a best-seller row to BestSellerAdapter.openAction with the holder's adapter
 * and current position.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.adapters.BestSellerAdapter;

public final class BestSellerClickListener implements View.OnClickListener {
    public final BestSellerAdapter.ViewHolder viewHolder;

    public BestSellerClickListener(BestSellerAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView's no-position value, seen while the row is being removed or rebound,
        // so such clicks are dropped.
        if (this.viewHolder.getAdapterPosition() != -1) {
            BestSellerAdapter.openAction(this.viewHolder.adapter, this.viewHolder.getAdapterPosition());
        }
    }
}
