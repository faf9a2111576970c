/*
 * Sets the quantity of one product's cart row from a quantity change. It writes the row back
 * through the cart DAO and then asks the view model to refresh that product's quantity.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;

public final class UpdateCartQuantityTask implements ThrowingRunnable {

        public final CacheKeys viewModel;
        public final ProductDbDto product;
        public final QuantityChange quantityChange;

        public UpdateCartQuantityTask(final CacheKeys viewModel, final ProductDbDto product, final QuantityChange quantityChange) {
            this.viewModel = viewModel;
            this.product = product;
            this.quantityChange = quantityChange;
        }

        @Override
        public final void run() {
            // The cart row is looked up by the key that buildProductKey derives from the product.
            CartTable cartItem = viewModel.database.cartTableDao().getCartByPrimaryId(viewModel.buildProductKey(product));
            // A product with no cart row leaves the change unapplied and skips the refresh too.
            if (cartItem != null) {
                cartItem.setQuantity(quantityChange.getQuantity());
                viewModel.database.cartTableDao().insert(cartItem);
                // The refresh runs only after the row has been written back, and passes null as
                // its second argument.
                viewModel.updateProductQuantity(product, null);
            }
        }
    }
