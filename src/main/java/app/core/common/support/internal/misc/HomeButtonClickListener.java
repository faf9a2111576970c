/*
 * Click listener that delegates to the host of the order details fragment. It reads host at click
 * time, so a host set after construction is used.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;

/**
 * The order details' home button: back to the home screen.
 */
public final class HomeButtonClickListener implements View.OnClickListener {
    public final OrderDetailsFragment fragment;

    public HomeButtonClickListener(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.host.onHomeClicked();
    }
}
