/*
 * Adds a product line to the cart table, or folds it into an existing row when the customization
 * matches. On run it loads every cart row that shares the product's primary id from getPrimaryId.
 * For a configurable product it looks for another row whose customization matches the new one. A
 * matching row gets the new row's quantity added and is written back, and the new row is deleted.
 * Otherwise the new row gets the customization, the serialized selections and the bundle price,
 * and is inserted. All storage goes through the repository's cart DAO.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

public final class AddToCartTask implements ThrowingRunnable {
    public final ProductLogTags presenter;
    public final ProductDbDto product;
    public final CartTable tempCart;
    public final CustomizationMatcher options;
    public final PizzaCustomizer priceInfo;

    public AddToCartTask(ProductLogTags productLogTags, ProductDbDto productDbDto, CartTable cartTable, CustomizationMatcher customizationMatcher, PizzaCustomizer pizzaCustomizer) {
        this.presenter = productLogTags;
        this.product = productDbDto;
        this.tempCart = cartTable;
        this.options = customizationMatcher;
        this.priceInfo = pizzaCustomizer;
    }

    @Override
    public final void run() {
        ProductLogTags productLogTags = this.presenter;
        ProductDbDto productDbDto = this.product;
        CartTable cartTable = this.tempCart;
        CustomizationMatcher customizationMatcher = this.options;
        PizzaCustomizer pizzaCustomizer = this.priceInfo;
        boolean z = false;
        // Only rows with the same primary id can be merged with; a null or empty result leaves the
        // cart untouched.
        List<CartTable> cartsByPrimaryId = productLogTags.repository.database.cartDao().getCartsByPrimaryId(productLogTags.getPrimaryId(productDbDto));
        if (cartsByPrimaryId != null && cartsByPrimaryId.size() > 0) {
            int i2 = 0;
            while (true) {
                if (i2 >= cartsByPrimaryId.size()) {
                    break;
                }
                CartTable cartTable2 = cartsByPrimaryId.get(i2);
                // merge into an existing cart row with the same configurable customization
                if (cartTable2.getId() != cartTable.getId() && !StringUtils.isNullOrEmpty(customizationMatcher.customization) && !StringUtils.isNullOrEmpty(cartTable2.getCustomization()) && (productDbDto.getTypeId().equals("configurable") ? CustomizationMatcher.matches(customizationMatcher.customization, cartTable2.getCustomization()) : false)) {
                    // Example: an existing row with quantity 2 and a new row with quantity 1 end
                    // up as one row with quantity 3.
                    cartTable2.setQuantity(cartTable2.getQuantity() + cartTable.getQuantity());
                    productLogTags.repository.database.cartDao().insert(cartTable2);
                    z = true;
                    // Only the first matching row takes the quantity.
                    break;
                }
                i2++;
            }
            if (!z) {
                cartTable.setCustomization(customizationMatcher.customization);
                cartTable.setCustomizationData(EventBus.toJsonCustomization(customizationMatcher.selections));
                cartTable.setCustomization(customizationMatcher.customized);
                cartTable.setSellingPrice(pizzaCustomizer.getBundleExtraPrice());
                productLogTags.repository.database.cartDao().insert(cartTable);
                return;
            }
            // After a merge the new row is removed, so its quantity is not counted twice.
            productLogTags.repository.database.cartDao().deleteCart(cartTable.getId());
        }
    }
}
