/*
 * A shared click handler for a row's picture and its customize label. It does nothing when the
 * holder is not bound to an adapter position (-1) or has no productLinks. Otherwise it asks the
 * deal list fragment to open the item's customize screen.
 */
package common;

import android.view.View;

import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;

/**
 * A tap on a configurable deal item's picture or its customize label opens the item's own product
 * screen.
 */
public final class CustomizeClickListener implements View.OnClickListener {
    public final DealItemConfigureViewHolder holder;
    public final View itemView;

    public CustomizeClickListener(DealItemConfigureViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if (holder.getAdapterPosition() != -1 && holder.productLinks != null) {
            ((DealListFragment) holder.listener).customize(holder.productLinks);
        }
    }
}
