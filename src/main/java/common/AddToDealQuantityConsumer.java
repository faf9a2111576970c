/*
 * Handles a quantity-change event from a configurable deal item row. An increase resizes the
 * item's links and asks the deal list fragment to handle the selection. A decrease collapses the
 * links and removes the deal item. The first increase with a required count clears showPrompt in
 * the row's deal helper, so later increases take the direct path. The holder's listener must be a
 * DealListFragment.
 */
package common;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemConfigureViewHolder;

import app.core.common.support.internal.misc.ErrorConsumer;

public final class AddToDealQuantityConsumer
implements ErrorConsumer {
    public final DealItemConfigureViewHolder viewHolder;
    public final View view;

    public AddToDealQuantityConsumer(DealItemConfigureViewHolder viewHolder, View view) {
        this.viewHolder = viewHolder;
        this.view = view;
    }

    /**
     * Skips null or already handled events and holders without productLinks. The event data must
     * be a QuantityChange.
     */
    @Override
    public final void accept(Object object) {
        DealItemConfigureViewHolder viewHolder = this.viewHolder;
        View view = this.view;
        // A null event passes this cast and is skipped by the check below. Any other type throws.
        Event event = (Event)object;
        if (event != null && !event.isAlreadyHandled() && viewHolder.productLinks != null) {
            if (((QuantityChange)event.getData()).isIncreased()) {
                // The prompted selection happens once. showPrompt is cleared afterwards, so later
                // increases with a count add the item directly.
                if (viewHolder.productLinks.getDealListHelperUtil().selection.quantity > 0 && viewHolder.productLinks.getDealListHelperUtil().showPrompt) {
                    viewHolder.setLinksHeight(viewHolder.productLinks, view.getTop(), true);
                    ((DealListFragment)viewHolder.listener).handleSelection(true, viewHolder.productLinks);
                    viewHolder.productLinks.getDealListHelperUtil().showPrompt = false;
                } else if (viewHolder.productLinks.getDealListHelperUtil().selection.quantity == 0) {
                    viewHolder.setLinksHeight(viewHolder.productLinks, view.getTop(), true);
                    ((DealListFragment)viewHolder.listener).handleSelection(false, viewHolder.productLinks);
                } else {
                    // A required count whose prompt has already been shown: the links are sized
                    // with false, and the selection is handled directly.
                    viewHolder.setLinksHeight(viewHolder.productLinks, view.getTop(), false);
                    ((DealListFragment)viewHolder.listener).handleSelection(false, viewHolder.productLinks);
                }
            } else {
                // A decrease always collapses the links and removes the deal item.
                viewHolder.setLinksHeight(viewHolder.productLinks, view.getTop(), false);
                ((DealListFragment)viewHolder.listener).removeDealItem(viewHolder.productLinks);
            }
        }
    }
}
