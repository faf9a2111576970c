/*
 * Applies a cart validation result to the cart screen: when an Event carrying a
 * CartValidationResModel arrives and is not yet handled, the fragment's free items are cleared,
 * its deal and used coupon code are replaced, and the whole result is applied.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

public final class CartValidationObserver3 implements Observer {
    public final CartFragment cartFragment;
    @Override
    public final void onChanged(Object value) {
        CartFragment fragment = this.cartFragment;
        Event cartValidationResModelEvent = (Event) value;
        final CartValidationResModel cartValidationResModel;
        // Null events and events already reported as handled leave the fragment unchanged.
        if (cartValidationResModelEvent != null && !cartValidationResModelEvent.isAlreadyHandled()) {
            // Clearing happens before the new result is applied, so free items from an earlier
            // validation do not carry over.
            fragment.setFreeItems(null);
            cartValidationResModel = (CartValidationResModel) cartValidationResModelEvent.getData();
            fragment.deal = cartValidationResModel.getDeal();
            fragment.couponCode = cartValidationResModel.getUsedCouponCode();
            // The coupon is stored in the field first, then passed on to setCouponCode.
            fragment.setCouponCode(fragment.couponCode);
            fragment.applyCartValidation(false, cartValidationResModel);
        }

    }

    public CartValidationObserver3(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }
}
