/*
 * Wraps each FreeItems value in a new Event before setting it on freeItemsState, so observers can
 * tell a fresh value from a redelivered one. A null value is wrapped too.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.model.Event;

import app.core.common.support.internal.misc.CartPageViewModel;
import androidx.lifecycle.Observer;

/**
 * Hands the free items of the current coupon on to the cart screen, once each.
 */
public final class CouponStateObserver implements Observer<FreeItems> {
    public final CartPageViewModel viewModel;

    public CouponStateObserver(CartPageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(FreeItems freeItems) {
        viewModel.freeItemsState.setValue(new Event<>(freeItems));
    }
}
