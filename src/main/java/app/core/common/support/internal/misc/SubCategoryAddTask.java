/*
 * Runs as a ThrowingRunnable through the CartRepository it is given. Rows are looked up by
 * productCustomizationKey and compared with isJsonEqual, and the product's quantity is refreshed
 * at the end.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.List;

/**
 * One more of a sub-category product as its stored customization makes it, added from the menu
 * (off the main thread): a cart line with the same customization grows by one, else a new line is
 * added.
 */
public final class SubCategoryAddTask implements ThrowingRunnable {
    public final CartRepository presenter;
    public final ProductDbDto product;
    public final CustomizationTable customization;

    public SubCategoryAddTask(CartRepository presenter, ProductDbDto product, CustomizationTable customization) {
        this.presenter = presenter;
        this.product = product;
        this.customization = customization;
    }

    @Override
    public void run() {
        List<CartTable> cartItems = presenter.dbHelper.getCartTableDao().getCartsByPrimaryId(presenter.productCustomizationKey(product));
        CartTable same = null;
        if (cartItems != null) {
            for (CartTable cartItem : cartItems) {
                // A row or a requested customization with null JSON never matches, so it falls
                // through to adding a new line; the first equal row wins.
                if (cartItem.getCustomization() != null && customization.getCustomization() != null
                        && presenter.isJsonEqual(cartItem.getCustomization(), customization.getCustomization())) {
                    same = cartItem;
                    break;
                }
            }
        }
        if (same != null) {
            same.setQuantity(same.getQuantity() + 1);
            // The row is written back through insert with its quantity raised by one, so 2 becomes
            // 3.
            presenter.dbHelper.getCartTableDao().insert(same);
        } else {
            presenter.addSubCategoryCustomCartItem(product, customization, 1);
        }
        // Runs on both branches, after the row is written.
        presenter.updateProductQuantity(product, true);
    }
}
