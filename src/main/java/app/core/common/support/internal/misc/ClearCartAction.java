/*
 * Background Action run through RxJava. It reads every cart row, resets the matching product's
 * quantity to 0, and then drops the cart table, all through the holder's database.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Empties the cart: the products in it go back to quantity 0 and the cart rows are removed.
 */
public final class ClearCartAction implements Action {

    public final UserLoginHolder holder;

    public ClearCartAction(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Quantities are reset before dropTable because the product keys are read from the cart
        // rows that the drop removes. A null list skips the reset, but the table is still dropped.
        DbHelper database = holder.appComponents.database;
        List<CartTable> carts = database.getCartTableDao().getCarts();
        if (carts != null) {
            for (CartTable cart : carts) {
                database.getProductTableDao().updateProductQuantity(0, cart.getMenuIdTempIdProductIdCountry());
            }
        }
        database.getCartTableDao().dropTable();
    }
}
