/*
 * Acts on the outcome of placing an order at checkout. An unhandled event with a payload always
 * clears the loader and the pending order. It then does one of three things: shows the changed
 * cart, sends the user to the web payment page, or opens the confirmation. On the confirmation
 * path it also clears the cart and reports the purchase to three trackers.
 */
package app.core.common.support.internal.misc;

import android.text.TextUtils;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.Objects;

/**
 * Observed with raw types, so the event's payload must be a checkout Data, or the cast throws.
 */
public final class OrderResultObserver implements Observer {

    public final CheckOutFragment fragment;

    public OrderResultObserver(final CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object obj) {
        CheckOutFragment checkOutFragment = this.fragment;
        Event event = (Event) obj;
        Objects.requireNonNull(checkOutFragment);
        // Events are one-shot: a null event or one already marked handled is skipped, so the order
        // outcome is not acted on twice.
        if (event != null && !event.isAlreadyHandled()) {
            Data data = (Data) event.getData();
            // A null payload changes nothing, so the loader stays visible.
            if (data != null) {

                // Runs for any non-null payload before branching, so the loader and pending order
                // are cleared on both the cart-changed and the order-placed paths.
                checkOutFragment.hideLoader();
                checkOutFragment.clearPendingOrder();

                // Cart validation takes priority: if the server sent both validation and placed
                // order, only the cart-changed dialog is shown.
                if (data.getCartValidate() != null) {
                    checkOutFragment.showCartChangedDialog(data.getCartValidate());
                } else if (data.getOrderPlaced() != null) {
                    // With a non-empty redirect URL the user goes to the external payment page,
                    // and the cart is neither cleared nor the purchase tracked here.
                    if (data.getOrderPlaced().getNoonpayRedirectionUrl() != null && !data.getOrderPlaced().getNoonpayRedirectionUrl().isEmpty()) {
                        // The order id comes from getOrderInfo(), which must be non-null on this
                        // path, as on the confirmation path.
                        checkOutFragment.host.openPaymentWebView(data.getOrderPlaced().getOrderInfo().getId(), data.getOrderPlaced().getNoonpayRedirectionUrl());
                    } else {
                        // The confirmation opens before the cart is cleared and before any
                        // tracking.
                        checkOutFragment.host.openOrderConfirmation(data.getOrderPlaced().getOrderInfo().getId(), true, false);
                        checkOutFragment.viewModel.cartManager.clearCart();
                        CartViewModel cartViewModel = checkOutFragment.cartViewModel;
                        OrderInfo orderInfoFor = data.getOrderPlaced().getOrderInfo();
                        CartRepositoryHolder coordinator = cartViewModel.coordinator;
                        // The session's currency, held in locale, goes to all three purchase
                        // trackers.
                        String locale = coordinator.appComponent.session.getCurrency();
                        EventBus.trackOrderPurchase(orderInfoFor, locale);
                        // Coupon code is passed as an empty string when promotion data or its code
                        // is missing.
                        AnalyticsTracker.trackPurchase(orderInfoFor, locale, orderInfoFor.getPromotionData() != null && !TextUtils.isEmpty(orderInfoFor.getPromotionData().getCouponCode()) ? orderInfoFor.getPromotionData().getCouponCode() : "");
                        // The third tracker gets the same order info and currency, but no coupon,
                        // unlike AnalyticsTracker.trackPurchase above.
                        StringUtils.trackPurchase(orderInfoFor, locale);
                    }
                }
            }
        }
    }
}
