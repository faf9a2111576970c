/*
 * Customize listener for the detail popup of a placed order's item; onCustomize returns at once,
 * and the adapter passed in is only stored.
 */
package app.shared.common.core.support.helpers;

import com.sydevan.me.ui.adapter.OrderDetailAdapter;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Detail popup callback for an item of a placed order; such an item cannot be customized again,
 * so the customize action does nothing.
 */
public final class OrderItemDetailCallback implements DialogFactory.CustomizeListener {
    public final OrderDetailAdapter adapter;

    public OrderItemDetailCallback(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCustomize() {
    }
}
