/*
 * Sets a product's cart quantity to a requested total by adjusting the database rows stored under
 * the product's key. It reads the current total and the rows for that key. If there are no rows,
 * it adds a new cart item with the full requested quantity. Otherwise it applies only the
 * difference: to the first row whose customization matches, or else to a newly added item.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;

import java.util.List;

public final class CartQuantityUpdateTask2 implements ThrowingRunnable {
    public final ProductItemBase callback;
    public final QuantityChange change;
    public final ProductCustomizationBuilder option;
    public final CartManager owner;
    public final ProductDbDto product;

    public CartQuantityUpdateTask2(CartManager cartManager, ProductDbDto productDbDto, ProductCustomizationBuilder productCustomizationBuilder, QuantityChange quantityChange, ProductItemBase productItemBase) {
        this.owner = cartManager;
        this.product = productDbDto;
        this.option = productCustomizationBuilder;
        this.change = quantityChange;
        this.callback = productItemBase;
    }

    @Override
    public final void run() {
        CartManager manager = this.owner;
        ProductDbDto productDbDto = this.product;
        ProductCustomizationBuilder productCustomizationBuilder = this.option;
        QuantityChange quantityChange = this.change;
        ProductItemBase productItemBase = this.callback;
        boolean found = false;
        // buildProductKey is called once for each DAO query. Both calls must yield the same key,
        // so that the total and the rows describe the same product.
        int totalQuantityProduct = manager.database.cartTableDao().getTotalQuantityProduct(manager.buildProductKey(productDbDto));
        List<CartTable> cartsByPrimaryId = manager.database.cartTableDao().getCartsByPrimaryId(manager.buildProductKey(productDbDto));
        // With no rows yet, the requested quantity is the whole amount, so nothing is subtracted.
        if (cartsByPrimaryId == null || cartsByPrimaryId.size() <= 0) {
            manager.addCartItem(productCustomizationBuilder, productDbDto, productItemBase, quantityChange.getQuantity());
            return;
        }
        // Update the first cart row with the same customization, else add a new row.
        int i = 0;
        while (true) {
            if (i >= cartsByPrimaryId.size()) {
                break;
            }
            CartTable cartTable = cartsByPrimaryId.get(i);
            // Compares the stored customization with the builder's customization. Only the first
            // matching row changes.
            if (CustomizationMatcher.matches(cartTable.getCustomization(), productCustomizationBuilder.customization)) {
                // The delta moves the total to the target. With a target of 5 and a current total
                // of 3, this row gains 2; with a target of 1, it gains -2. The row is then written
                // back through insert, and updateProductQuantity is told the customized flag.
                ViewUtils.addQuantity(cartTable, quantityChange.getQuantity() - totalQuantityProduct);
                manager.database.cartTableDao().insert(cartTable);
                manager.updateProductQuantity(productDbDto, productCustomizationBuilder.customized);
                found = true;
                break;
            }
            i++;
        }
        if (!found) {
            // Reached when rows exist but none match. The new item gets only the difference, which
            // is zero or negative when the target is at or below the current total.
            manager.addCartItem(productCustomizationBuilder, productDbDto, productItemBase, quantityChange.getQuantity() - totalQuantityProduct);
        }
    }
}
