/*
 * Spreads one free-items result to three holders: the fragment's pending items, the shared home
 * view model and the cart view model's currentFreeItems. Repeated or null events are skipped.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.core.common.support.internal.misc.AppComponent;
import androidx.lifecycle.Observer;

/**
 * The products of the coupon's free category, loaded after a pricing that granted them: they
 * become the free items the cart offers.
 */
public final class FreeItemsStateObserver implements Observer<Event<FreeItems>> {
    public final CartFragment fragment;
    public final CartValidationResModel validation;

    public FreeItemsStateObserver(CartFragment fragment, CartValidationResModel validation) {
        this.fragment = fragment;
        this.validation = validation;
    }

    @Override
    public void onChanged(Event<FreeItems> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        FreeItems freeItems = event.getData();
        fragment.pendingFreeItems = freeItems;
        AppComponent.getInstance().homeViewModel.pendingFreeItem = freeItems;
        // LiveData's setValue must run on the main thread; observers of currentFreeItems are
        // notified from this call.
        fragment.cartViewModel.currentFreeItems.setValue(freeItems);
    }
}
