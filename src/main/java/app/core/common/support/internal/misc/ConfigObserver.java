/*
 * Observer that the checkout screen attaches to the priced cart. Each answer completes one queued
 * refresh. The observer stores the pricing and its amounts on the fragment and the cart view
 * model, and draws the bill. It shows a dialog when the server changed the cart, and starts a new
 * pricing if more refreshes queued up meanwhile.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The cart as checkout priced it: the bill is drawn, the pricing answers the refresh that asked
 * for it, and a cart the server changed is offered for review.
 */
public final class ConfigObserver implements Observer<Event<CartValidationResModel>> {
    public final CheckOutFragment fragment;

    public ConfigObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<CartValidationResModel> event) {
        // Handled events are ignored, and so are answers that arrive after the view is gone, so a
        // value delivered again never draws twice.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        CartValidationResModel validation = event.getData();
        fragment.isRefreshing = false;
        // Removes the entry for the refresh just answered, before the null check, so even an empty
        // answer frees its place in the queue.
        fragment.pendingRefreshes.poll();
        fragment.hideLoader();
        if (validation == null) {
            return;
        }
        fragment.cartValidation = validation;
        CheckoutViewsModel checkoutModel = new CheckoutViewsModel();
        checkoutModel.setAmountDistributions(validation.getAmounts());
        checkoutModel.setVat(validation.getVat());
        checkoutModel.setCartHash(validation.getHash());
        fragment.cartViewModel.checkoutViewsModel = checkoutModel;
        // Marked as synced first; a validation error code other than -1 then sets it back to
        // false.
        fragment.cartViewModel.isSynced = true;
        fragment.renderAmountDetails(checkoutModel);
        if (fragment.cartItems != null && fragment.viewModel.cartManager.getValidationErrorCode(validation, fragment.cartItems) != -1) {
            fragment.cartViewModel.isSynced = false;
            fragment.showCartChangedDialog(validation);
        }
        // Refreshes that came in while this one was on its way are answered with a new pricing.
        if (fragment.pendingRefreshes.size() > 0) {
            fragment.pendingRefreshes.clear();
            fragment.startCheckoutRequest();
        }
    }
}
