/*
 * Task that writes one cart row through the repository's DAO and then passes the same row to the
 * repository's addToCart.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

public final class CartInsertTask implements ThrowingRunnable {
    public final CartRepository handler; public final CartTable cartItem;
    public CartInsertTask(CartRepository handler, CartTable cartItem) { this.handler = handler; this.cartItem = cartItem; }
    @Override public final void run() {
        final CartRepository handler = this.handler; final CartTable cartItem = this.cartItem;
        // The calls run in sequence, so if the insert throws, addToCart is never reached.
        handler.database.getCartTableDao().insert(cartItem); handler.addToCart(cartItem);
    }
}
