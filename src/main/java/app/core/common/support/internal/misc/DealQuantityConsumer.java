/*
 * Reacts to a quantity-change event for one deal item row. It adjusts the row's height through its
 * view holder, then selects the row, hands the selection to the deal list screen, or removes the
 * deal item. The holder and the row's view are captured at construction, and every height change
 * is given the view's current top position. Null events, events already handled, and holders with
 * no links are ignored.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemSimpleViewHolder;

public final class DealQuantityConsumer implements ErrorConsumer {
    public final DealItemSimpleViewHolder holder;
    public final View view;

    public DealQuantityConsumer(DealItemSimpleViewHolder dealItemSimpleViewHolder, View view) {
        this.holder = dealItemSimpleViewHolder;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        DealItemSimpleViewHolder holder = this.holder;
        View view = this.view;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled() && holder.links != null) {
            // On an increase, a quantity above zero with the prompt flag set selects the row with
            // true and clears the flag, so later increases fall through to the handleSelection
            // branch.
            if (((QuantityChange) event.getData()).isIncreased()) {
                if (holder.links.getDealListHelperUtil().selection.quantity > 0 && holder.links.getDealListHelperUtil().showPrompt) {
                    holder.setItemHeight(holder.links, view.getTop(), true);
                    holder.selectItem(true, holder.links);
                    holder.links.getDealListHelperUtil().showPrompt = false;
                } else if (holder.links.getDealListHelperUtil().selection.quantity == 0) {
                    holder.setItemHeight(holder.links, view.getTop(), true);
                    holder.selectItem(false, holder.links);
                } else {
                    holder.setItemHeight(holder.links, view.getTop(), false);
                    // The listener must be a DealListFragment, or the cast throws
                    // ClassCastException.
                    DealProductAdapter.DealAdapterListener listener = holder.listener;
                    ProductLinks productLinks = holder.links;
                    ((DealListFragment) listener).handleSelection(false, productLinks);
                }
            } else {
                // Any decrease passes false to setItemHeight and asks the list screen to remove
                // this item.
                holder.setItemHeight(holder.links, view.getTop(), false);
                DealProductAdapter.DealAdapterListener listener = holder.listener;
                ProductLinks productLinks = holder.links;
                ((DealListFragment) listener).removeDealItem(productLinks);
            }
        }
    }
}
