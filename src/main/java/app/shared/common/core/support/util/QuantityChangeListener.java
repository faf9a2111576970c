/*
 * Consumes add-button quantity events and routes them to the row's list fragment: an increase
 * calls pick and a decrease calls unpick. Each call comes after applyItemHeight records the row
 * view's top. The direction comes from isIncreased, not from the quantity that results.
 */
package app.shared.common.core.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

import io.reactivex.functions.Consumer;

/**
 * The add button of a sub-category product: adding makes it its step's pick (its row keeps its
 * place for the flying picture), removing takes it back. Events already handled change nothing.
 */
public final class QuantityChangeListener implements Consumer<Event<QuantityChange>> {
    public final SubCategoryItemConfigureViewHolder holder;
    public final View view;

    public QuantityChangeListener(SubCategoryItemConfigureViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        // Null events and holders with no bound product are dropped along with events an earlier
        // subscriber already consumed.
        if (event == null || event.isAlreadyHandled() || holder.product == null) {
            return;
        }
        SubCategoryListFragment fragment = (SubCategoryListFragment) holder.listener;
        if (event.getData().isIncreased()) {
            // getTop is the row's offset in its parent at the moment of the event; the boolean
            // tells applyItemHeight whether the product is being added or removed.
            holder.applyItemHeight(holder.product, view.getTop(), true);
            fragment.pick(holder.product);
        } else {
            holder.applyItemHeight(holder.product, view.getTop(), false);
            fragment.unpick(holder.product);
        }
    }
}
