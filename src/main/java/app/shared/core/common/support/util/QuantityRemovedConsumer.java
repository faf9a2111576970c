/*
 * Filters stepper events for one cart row so that only decreases reach the listener's
 * onQuantityChanged. It uses the same guards as QuantityChangedConsumer (a null or handled event,
 * no adapter position) and the same lookup of the bound CartTable. It forwards only a quantity
 * below the bound count. The one-argument constructor reads the listener from the
 * CommonMenuCartViewHolder.
 */
package app.shared.core.common.support.util;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.viewholders.CartMenuItemViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonEditCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CommonMenuCartViewHolder;

import io.reactivex.functions.Consumer;

/**
 * A step down on a cart row's stepper (a new, unhandled event) is reported to the listener with
 * the quantity left, for the removal to be tracked.
 */
public final class QuantityRemovedConsumer implements Consumer<Event<Integer>> {
    public final RecyclerView.ViewHolder holder;
    public final CartMenuItemViewHolder.CartMenuItemListener listener;

    public QuantityRemovedConsumer(CommonMenuCartViewHolder holder) {
        this(holder, holder.listener);
    }

    public QuantityRemovedConsumer(RecyclerView.ViewHolder holder, CartMenuItemViewHolder.CartMenuItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void accept(Event<Integer> event) {
        int position = holder.getAdapterPosition();
        if (event == null || event.isAlreadyHandled() || position == -1) {
            return;
        }
        Integer quantity = event.getData();
        CartTable bound = holder instanceof CommonMenuCartViewHolder ? ((CommonMenuCartViewHolder) holder).cartItem
                : holder instanceof CommonEditCartViewHolder ? ((CommonEditCartViewHolder) holder).cartItem : null;
        // Example: with the row bound at 3, a quantity of 2 is forwarded and 3 or 4 is not; with
        // no bound row, any non-null quantity passes.
        if (quantity != null && (bound == null || quantity < bound.getQuantity())) {
            listener.onQuantityChanged(position, quantity);
        }
    }
}
