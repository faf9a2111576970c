/*
 * Consumes RxJava quantity events from a row's add-to-cart control. For a bound row with a
 * product, it passes the change to the MenuAdapter's menuListener together with the row view, its
 * position and the product's current choices.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import io.reactivex.functions.Consumer;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A quantity picked on the add-to-cart control of a menu row (a new, unhandled event; the
 * quantities the row sets itself come already handled) goes to the listener with the row's
 * product, customization and chosen size and crust.
 */
public final class QuantityChangeObserver implements Consumer<Event<QuantityChange>> {
    public final MenuViewHolder holder;
    public final View itemView;
    public final MenuViewHolder.ItemActionListener listener;

    public QuantityChangeObserver(MenuViewHolder holder, View itemView, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.itemView = itemView;
        this.listener = listener;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        int position = holder.getBindingAdapterPosition();
        // Drops null events, events already marked handled, rows with no binding position (-1) and
        // rows without a productItem.
        if (event == null || event.isAlreadyHandled() || position == -1 || holder.productItem == null) {
            return;
        }
        // A size or crust the user has not picked falls back to the holder's default for it.
        QuantityChange change = event.getData();
        ((MenuAdapter) listener).menuListener.onQuantityChanged(itemView, position, change, holder.productItem.product,
                holder.customization, holder.productItem.options, 
                holder.selectedSizeOption != null ? holder.selectedSizeOption : holder.defaultSizeOption,
                holder.selectedCrustOption != null ? holder.selectedCrustOption : holder.defaultCrustOption);
    }
}
