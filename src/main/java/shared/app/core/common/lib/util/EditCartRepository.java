/*
 * Passes the edit-cart screen's two kinds of change, a removed row or a row with a new quantity,
 * to the cart operations inherited from CartRepository, which is built over the given
 * AppComponent.
 */
package shared.app.core.common.lib.util;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.CartRepository;

/**
 * Writes the edits made on the edit-cart screen to the cart: removed rows and changed quantities.
 */
public class EditCartRepository extends CartRepository {
    public EditCartRepository(AppComponent appComponent) {
        super(appComponent);
    }

    /** Takes the row out of the cart (off the main thread). */
    public void removeItem(CartTable cartTable) {
        removeCartItem(cartTable);
    }

    /** Writes the row with its new quantity (off the main thread). */
    public void updateItem(CartTable cartTable) {
        updateCartAsync(cartTable);
    }
}
