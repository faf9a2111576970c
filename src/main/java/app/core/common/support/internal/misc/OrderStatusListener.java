/*
 * Dialog listener that reports the status choice at a fixed position for the fragment's current
 * order. Both actions call OrderRepository.reportOrderStatus with the same index and order id. The
 * settings action first opens app settings with an empty argument.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import java.util.Objects;

public class OrderStatusListener implements DialogFactory.DialogActionListener {

    public final OrderStatusFragment fragment;
    public final int position;
    public OrderStatusListener(OrderStatusFragment fragment, int mSelectedIndex) {
        this.fragment = fragment;
        this.position = mSelectedIndex;
    }

    @Override
    public void onAction() {
        OrderViewModel ord = fragment.orderStatusViewModel;
        int index = position;
        String orderId = fragment.orderId;
        // Throws NullPointerException when the view model has no repository, even though the
        // report call that follows is static.
        Objects.requireNonNull(ord.repository);
        OrderRepository.reportOrderStatus(index, orderId);

    }

    @Override
    public void onSettingsAction() {
        AppSettingsNavigator.navigate(fragment.getActivity(), "");
        OrderViewModel ord = fragment.orderStatusViewModel;
        int index = position;
        String orderId = fragment.orderId;
        Objects.requireNonNull(ord.repository);
        OrderRepository.reportOrderStatus(index, orderId);

    }
}
