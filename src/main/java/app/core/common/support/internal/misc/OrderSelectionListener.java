/*
 * Passes a checkbox toggle on an order history row to the holder's listener, together with the
 * row's adapter position and the id of the order bound to this row.
 */
package app.core.common.support.internal.misc;

import android.widget.CompoundButton;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderSelectionItemViewHolder;

import java.util.Objects;

public final class OrderSelectionListener implements CompoundButton.OnCheckedChangeListener {
  public final OrderSelectionItemViewHolder holder;
  public final OrderHistoryList order;

  public OrderSelectionListener(OrderSelectionItemViewHolder orderSelectionItemViewHolder, OrderHistoryList orderHistoryList) {
    this.holder = orderSelectionItemViewHolder;
    this.order = orderHistoryList;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    OrderSelectionItemViewHolder holder = this.holder;
    OrderHistoryList order = this.order;
    Objects.requireNonNull(holder);
    // an unchecked box reports no selected order
    String orderId = isChecked ? order.getId() : null;
    // The position is read when the toggle happens, not when the row was bound, so it follows the
    // row after moves; it is -1 if the row is no longer bound.
    holder.listener.onOrderSelected(holder.getAdapterPosition(), orderId);
  }
}
