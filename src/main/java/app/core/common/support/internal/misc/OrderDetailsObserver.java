/*
 * Hides the order-details fragment's progress dialog whenever the observed data emits.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;

public final class OrderDetailsObserver implements Observer {
  public final OrderDetailsFragment fragment;

  public OrderDetailsObserver(OrderDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    BaseFragment fragment = this.fragment;
    // The value is cast to Event, so any other type throws ClassCastException.
    Event event = (Event) value;
    fragment.hideProgressDialog();
  }
}
