/*
 * RxJava consumer for quantity-change events from a sub-category row. Each fresh event goes to the
 * menu adapter's menu listener with the row view, its binding position, the product, the
 * customization and the options. The holder and the view are fixed at construction, while
 * currentItem and customization are read when the event arrives.
 */
package app.core.shared.common.support.helpers;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import io.reactivex.functions.Consumer;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A quantity picked on a sub-category row (a new, unhandled event) goes to the listener with the
 * row's product and customization.
 */
public final class QuantityChangeConsumer implements Consumer<Event<QuantityChange>> {
    public final SubCategoryMenuViewHolder holder;
    public final View itemView;
    public final SubCategoryMenuViewHolder.MenuCallback callback;

    public QuantityChangeConsumer(SubCategoryMenuViewHolder holder, View itemView, SubCategoryMenuViewHolder.MenuCallback callback) {
        this.holder = holder;
        this.itemView = itemView;
        this.callback = callback;
    }

    @Override
    public void accept(Event<QuantityChange> event) {
        int position = holder.getBindingAdapterPosition();
        // Events already handled elsewhere are skipped so one quantity pick is not applied twice.
        // An unbound holder (-1) or a row with no item has nothing to attach the change to.
        if (event == null || event.isAlreadyHandled() || position == -1 || holder.currentItem == null) {
            return;
        }
        ((MenuAdapter) callback).menuListener.onQuantityChanged(itemView, position, event.getData(), holder.currentItem.product,
                holder.customization, holder.currentItem.options, null, null);
    }
}
