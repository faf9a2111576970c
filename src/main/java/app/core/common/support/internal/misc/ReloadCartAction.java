/*
 * Reads all cart rows and writes each row's quantity onto the product row found by the cart row's
 * getMenuIdTempIdProductIdCountry key, one update per cart row.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import java.util.List;
import io.reactivex.functions.Action;

/**
 * Gives each product in the cart the quantity its cart row holds again, so the menu shows the
 * cart's counts after the login state changed.
 */
public final class ReloadCartAction implements Action {

    public final UserLoginHolder holder;

    public ReloadCartAction(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        DbHelper database = holder.appComponents.database;
        List<CartTable> carts = database.getCartTableDao().getCarts();
        // A null cart list updates nothing. Products that have no cart row keep their stored
        // quantity, because only the keys from cart rows are written.
        if (carts != null) {
            for (CartTable cart : carts) {
                database.getProductTableDao().updateProductQuantity(cart.getQuantity(), cart.getMenuIdTempIdProductIdCountry());
            }
        }
    }
}
