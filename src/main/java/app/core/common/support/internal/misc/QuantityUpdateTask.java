package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;

import java.util.List;

/**
 * Sets the total cart quantity of a product to the requested value by applying the difference to
 * one cart.
 */
public final class QuantityUpdateTask implements ThrowingRunnable {

  public final CacheKeys presenter;
  public final ProductDbDto product;
  public final CustomizationMatcher optionSet;
  public final QuantityChange quantityChange;
  public final PizzaCustomizer callback;

  @Override
  public final void run() {
    CacheKeys presenter = this.presenter;
    ProductDbDto product = this.product;
    CustomizationMatcher optionSet = this.optionSet;
    QuantityChange quantityChange = this.quantityChange;
    PizzaCustomizer callback = this.callback;
    // Total across all carts of the product, not only carts with the matching customization.
    int total = presenter.dataSource.database.cartDao().getTotalQuantityProduct(presenter.getPrimaryId(product));
    List<CartTable> carts = presenter.dataSource.database.cartDao().getCartsByPrimaryId(presenter.getPrimaryId(product));
    if (carts != null && carts.size() > 0) {
      boolean updated = false;
      for (int i = 0; i < carts.size(); i++) {
        CartTable cart = carts.get(i);
        // Only the first cart with matching customization is changed.
        if (CustomizationMatcher.matches(cart.getCustomization(), optionSet.customization)) {
          // Example: total 3 and requested 5 add 2; requested 1 adds −2.
          ViewUtils.addQuantity(cart, quantityChange.getQuantity() - total);
          presenter.dataSource.database.cartDao().insert(cart);
          presenter.refreshProductState(product, optionSet.bundleId);
          updated = true;
          break;
        }
      }
      // With no matching cart, the difference goes into a new cart entry.
      if (!updated) {
        presenter.addToCart(optionSet, product, callback, quantityChange.getQuantity() - total);
        presenter.refreshProductState(product, optionSet.bundleId);
      }
    } else {
      // The product state is refreshed on every path after the cart changes.
      presenter.addToCart(optionSet, product, callback, quantityChange.getQuantity() - total);
      presenter.refreshProductState(product, optionSet.bundleId);
    }
  }

  public QuantityUpdateTask(CacheKeys presenter, ProductDbDto product, CustomizationMatcher optionSet, QuantityChange quantityChange, PizzaCustomizer callback) {
    this.presenter = presenter;
    this.product = product;
    this.optionSet = optionSet;
    this.quantityChange = quantityChange;
    this.callback = callback;
  }

}
