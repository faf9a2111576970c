/*
 * Wraps each new add-on product list in an AddOnsCartItem kept on the cart screen. It redraws the
 * cart list with it when a validated cart exists.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The add-ons offered with the cart ("complete your meal") are shown under its rows.
 */
public final class PromotionsObserver implements Observer<List<ProductDbDto>> {
    public final CartFragment fragment;

    public PromotionsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductDbDto> addOns) {
        // A null list, or a screen with no view, is dropped without replacing the stored add-ons.
        if (addOns == null || fragment.getView() == null) {
            return;
        }
        fragment.addOnsItem = new AddOnsCartItem(addOns);
        // Without a validation result, the add-ons are only stored for the next redraw.
        if (fragment.cartValidation != null) {
            fragment.cartAdapter.setCartItems(fragment.cartItems, fragment.addOnsItem, fragment.couponCode, fragment.cartValidation,
                    fragment.selectedFreeItems, fragment.cartViewModel.instructionState, fragment.goGreenConfig);
        }
    }
}
