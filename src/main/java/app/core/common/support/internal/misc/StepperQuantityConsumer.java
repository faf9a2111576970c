/*
 * Reacts to one deal item's stepper: the view holder, its item view and the deal list listener are
 * captured when the consumer is made, and every accepted event resizes the row using that view's
 * current top.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemSimpleViewHolder;

import java.util.Objects;

/**
 * Handles a quantity-change Event for one deal item. An increase resizes the link row and clears
 * its selection. A decrease resizes the row and removes the link from the deal list.
 */
public final class StepperQuantityConsumer implements ErrorConsumer {
    public final DealItemSimpleViewHolder holder;
    public final View view;
    public final DealProductAdapter.DealAdapterListener fragment;

    @Override
    public final void accept(Object obj) {
        DealItemSimpleViewHolder holder = this.holder;
        View view = this.view;
        DealProductAdapter.DealAdapterListener listener = this.fragment;
        Event it = (Event) obj;
        // Throws a NullPointerException at once if the holder is null, before the event is
        // inspected.
        Objects.requireNonNull(holder);
        // Null events, already handled events and holders without links are ignored. Event data is
        // cast to QuantityChange.
        if (it != null && !it.isAlreadyHandled() && holder.links != null) {
            // The event's data must be a non-null QuantityChange, or the cast or the call on it
            // throws.
            QuantityChange output = (QuantityChange) it.getData();
            if (output.isIncreased()) {
                // getTop is read when the event arrives, so it is the view's position within its
                // parent at that moment.
                holder.setItemHeight(holder.links, view.getTop(), true);
                holder.selectItem(false, holder.links);
            } else {
                // A decrease resizes first and removes afterwards, so the row is already shrunk
                // when the deal list drops the link.
                holder.setItemHeight(holder.links, view.getTop(), false);
                // The listener is cast to DealListFragment, so any other DealAdapterListener fails
                // here on a decrease.
                ProductLinks links = holder.links;
                ((DealListFragment) listener).removeDealItem(links);
            }
        }
    }

    public StepperQuantityConsumer(DealItemSimpleViewHolder dealItemSimpleViewHolder, View view, DealProductAdapter.DealAdapterListener dealAdapterListener) {
        this.holder = dealItemSimpleViewHolder;
        this.view = view;
        this.fragment = dealAdapterListener;
    }
}
