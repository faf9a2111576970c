/*
 * Maps an integer cart status from LiveData to a CartFragment callback: 1 calls onCartUpdated, 2
 * calls onCartCleared, and any other value is ignored.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.Objects;

public final class CartFragmentObserver implements Observer {
    public final CartFragment fragment;

    public CartFragmentObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CartFragment cartFragment = this.fragment;
        Integer num = (Integer) obj;
        Objects.requireNonNull(cartFragment);
        // Unboxing throws NullPointerException if the observed value is null.
        int intValue = num.intValue();
        if (intValue == 1) {
            cartFragment.onCartUpdated();
        } else if (intValue == 2) {
            cartFragment.onCartCleared();
        }
    }
}
