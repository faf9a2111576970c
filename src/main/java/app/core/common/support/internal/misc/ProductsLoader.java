/*
 * Reads every cart row through the owner's database helper, adds each row's product id to the
 * owner's shared pendingCartIds collection and answers that collection's size.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Run off the main thread when the home data is (re)loaded: notes the products that already sit
 * in the cart. Answers how many there are.
 */
public final class ProductsLoader implements Callable<Integer> {
    public final HomeDataCache owner;

    public ProductsLoader(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public Integer call() {
        List<CartTable> carts = owner.dbHelper.getCartTableDao().getCarts();
        // The adds and the size read happen under one lock on pendingCartIds, so other code
        // locking that collection never sees a half-made update.
        synchronized (owner.pendingCartIds) {
            if (carts != null) {
                for (CartTable cart : carts) {
                    owner.pendingCartIds.add(cart.getProductId());
                }
            }
            // The count also covers ids that were in the collection before this call. A null cart
            // list adds nothing.
            return owner.pendingCartIds.size();
        }
    }
}
