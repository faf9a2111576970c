/*
 * Consumer of quantity-change events for one deal item row. It ignores events that are null or
 * already handled, and rows without product links. Otherwise it grows or shrinks the row's links
 * using the view's top, then has the deal list fragment either record a selection or remove the
 * item.
 */
package common;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;

import java.util.Objects;

import app.core.common.support.internal.misc.DealProductAdapter;
import app.core.common.support.internal.misc.ErrorConsumer;

public final class StepperQuantityConsumer implements ErrorConsumer {
    /**
     * The row, the view and the listener are captured at construction and reused for every event.
     */
    public final DealItemConfigureViewHolder viewHolder;
    public final View view;
    public final DealProductAdapter.DealAdapterListener listener;

    public StepperQuantityConsumer(DealItemConfigureViewHolder dealItemConfigureViewHolder, View view, DealProductAdapter.DealAdapterListener dealAdapterListener) {
        this.viewHolder = dealItemConfigureViewHolder;
        this.view = view;
        this.listener = dealAdapterListener;
    }

    @Override
    public final void accept(Object obj) {
        DealItemConfigureViewHolder dealItemConfigureViewHolder = this.viewHolder;
        View view = this.view;
        DealProductAdapter.DealAdapterListener dealAdapterListener = this.listener;
        // obj must be an Event carrying a QuantityChange, and the listener must be a
        // DealListFragment, or the casts throw ClassCastException.
        Event event = (Event) obj;
        // Throws NullPointerException at once for a null holder, before the event is examined.
        Objects.requireNonNull(dealItemConfigureViewHolder);
        if (event != null && !event.isAlreadyHandled() && dealItemConfigureViewHolder.productLinks != null) {
            // An increase expands the links and reports a selection. A decrease collapses them and
            // removes the deal item.
            if (((QuantityChange) event.getData()).isIncreased()) {
                // view.getTop() is the view's top edge within its parent, in pixels, passed
                // together with true for an increase and with false below for a decrease.
                dealItemConfigureViewHolder.setLinksHeight(dealItemConfigureViewHolder.productLinks, view.getTop(), true);
                ((DealListFragment) dealAdapterListener).handleSelection(false, dealItemConfigureViewHolder.productLinks);
                return;
            }
            dealItemConfigureViewHolder.setLinksHeight(dealItemConfigureViewHolder.productLinks, view.getTop(), false);
            ((DealListFragment) dealAdapterListener).removeDealItem(dealItemConfigureViewHolder.productLinks);
        }
    }
}
