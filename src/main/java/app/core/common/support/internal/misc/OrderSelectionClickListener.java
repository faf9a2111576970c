/*
 * Forwards a tap anywhere on an order selection row to that row's radio button.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.profile.orders.viewholders.OrderSelectionItemViewHolder;

public final class OrderSelectionClickListener implements View.OnClickListener {
    public final OrderSelectionItemViewHolder holder;

    public OrderSelectionClickListener(OrderSelectionItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        OrderSelectionItemViewHolder viewHolder = this.holder;
        // Position -1 (no adapter position) means the holder is detached or being rebound, so the
        // tap is dropped.
        if (!(viewHolder.getAdapterPosition()
                == -1))
            viewHolder.rbSelection
                    .performClick();
    }
}
