/*
 * Sets a product's cart quantity to a requested value by applying the difference from the current
 * total. It reads the total and the cart rows stored under the product's key. It then adds the
 * difference to the first row whose customization matches the chosen options, or creates a new
 * cart entry with it, and refreshes the product's quantity afterwards.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;

import java.util.List;

public final class QuantityUpdateTask implements ThrowingRunnable {

  public final CartRepository presenter;
  public final ProductDbDto product;
  public final CustomizationMatcher optionSet;
  public final QuantityChange quantityChange;
  public final PizzaCustomizer callback;

  @Override
  public final void run() {
    CartRepository presenter = this.presenter;
    ProductDbDto product = this.product;
    CustomizationMatcher optionSet = this.optionSet;
    QuantityChange quantityChange = this.quantityChange;
    PizzaCustomizer callback = this.callback;
    // Both queries use the same product key, so the total counts every customization of the
    // product while only one row receives the change.
    int total = presenter.dbHelper.getCartTableDao().getTotalQuantityProduct(presenter.buildProductKey(product));
    List<CartTable> carts = presenter.dbHelper.getCartTableDao().getCartsByPrimaryId(presenter.buildProductKey(product));
    if (carts != null && carts.size() > 0) {
      boolean updated = false;
      for (int i = 0; i < carts.size(); i++) {
        CartTable cart = carts.get(i);
        if (CustomizationMatcher.matches(cart.getCustomization(), optionSet.customization)) {
          // Example: rows totaling 2 and a requested quantity of 5 add 3 to this row; a requested
          // 1 adds -1.
          ViewUtils.addQuantity(cart, quantityChange.getQuantity() - total);
          presenter.dbHelper.getCartTableDao().insert(cart);
          presenter.updateProductQuantity(product, optionSet.customized);
          updated = true;
          break;
        }
      }
      // No row had a matching customization, so the difference becomes a new cart item.
      if (!updated) {
        presenter.addCartItemWithPrice(optionSet, product, callback, quantityChange.getQuantity() - total);
        presenter.updateProductQuantity(product, optionSet.customized);
      }
    } else {
      presenter.addCartItemWithPrice(optionSet, product, callback, quantityChange.getQuantity() - total);
      presenter.updateProductQuantity(product, optionSet.customized);
    }
  }

  public QuantityUpdateTask(CartRepository presenter, ProductDbDto product, CustomizationMatcher optionSet, QuantityChange quantityChange, PizzaCustomizer callback) {
    this.presenter = presenter;
    this.product = product;
    this.optionSet = optionSet;
    this.quantityChange = quantityChange;
    this.callback = callback;
  }

}
