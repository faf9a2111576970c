/*
 * Opens a simple deal item's own customizing screen from the deal list, but only for a link that
 * has add-on steps of its own.
 */
package app.core.main.shared.common.util;

import android.view.View;

import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemSimpleViewHolder;

/**
 * A tap on a simple deal item's picture or customize label opens its own screen, for an item
 * that has choices of its own.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final DealItemSimpleViewHolder holder;

    public ItemClickListener(DealItemSimpleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A position of -1 means the holder is no longer bound to a row, so a late tap is ignored.
        // Links without their own add-on steps have nothing to customize.
        if (holder.getAdapterPosition() != -1 && holder.links != null
                && holder.links.getBundleProductOptions() != null && !holder.links.getBundleProductOptions().isEmpty()) {
            ((DealListFragment) holder.listener).customize(holder.links);
        }
    }
}
