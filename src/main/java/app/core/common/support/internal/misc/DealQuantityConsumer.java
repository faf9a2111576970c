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

    /**
     * Skips null or handled events and holders without product links. A decrease always goes
     * through the fragment.
     */
    @Override
    public final void accept(Object obj) {
        DealItemSimpleViewHolder holder = this.holder;
        View view = this.view;
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled() && holder.productLinks != null) {
            if (((QuantityChange) event.getData()).isIncreased()) {
                // With items already selected, the first increase selects this item and handles
                // the change with true.
                if (holder.productLinks.getDealListHelperUtil().selectionState.selectedCount > 0 && holder.productLinks.getDealListHelperUtil().isFirstIncrease) {
                    holder.handleQuantityChange(holder.productLinks, view.getTop(), true);
                    holder.updateSelection(true, holder.productLinks);
                    // Cleared so that later increases fall through to the view-model branch.
                    holder.productLinks.getDealListHelperUtil().isFirstIncrease = false;
                } else if (holder.productLinks.getDealListHelperUtil().selectionState.selectedCount == 0) {
                    holder.handleQuantityChange(holder.productLinks, view.getTop(), true);
                    holder.updateSelection(false, holder.productLinks);
                } else {
                    holder.handleQuantityChange(holder.productLinks, view.getTop(), false);
                    DealItemAdapter.Listener listener = holder.listener;
                    ProductLinks productLinks = holder.productLinks;
                    ((DealListFragment) listener).viewModel.increaseDealQuantity(productLinks);
                }
            } else {
                holder.handleQuantityChange(holder.productLinks, view.getTop(), false);
                DealItemAdapter.Listener listener = holder.listener;
                ProductLinks productLinks = holder.productLinks;
                ((DealListFragment) listener).decreaseDealQuantity(productLinks);
            }
        }
    }
}
