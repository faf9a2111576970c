package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

/**
 * Publishes the cart rows as they change.
 */
public final class CartsObserver implements Observer<List<CartTable>> {
    public final HomeViewModel2 owner;

    public CartsObserver(HomeViewModel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(List<CartTable> carts) {
        owner.cartsMediator.setValue(carts);
    }
}
