/*
 * Forwards each cart list, null included, unchanged to the owner's cartsMediator.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

/**
 * Publishes the cart rows as they change.
 */
public final class CartsObserver implements Observer<List<CartTable>> {
    public final HomeDataCache owner;

    public CartsObserver(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<CartTable> carts) {
        // setValue here needs the observer to be called on the main thread.
        owner.cartsMediator.setValue(carts);
    }
}
