/*
 * Adds the selected deal to the cart and then updates every cart line stored under the same
 * category key, all inside one database transaction.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

/**
 * Puts the sub-category deal in the cart as a new line (off the main thread); its category's stored
 * quantity then follows its lines.
 */
public final class InsertCartItemTask implements ThrowingRunnable {
    public final DealRepository repository;
    public final CartPriceCalculator helper;
    public final DealSelection cartDetails;

    public InsertCartItemTask(DealRepository repository, CartPriceCalculator helper, DealSelection cartDetails) {
        this.repository = repository;
        this.helper = helper;
        this.cartDetails = cartDetails;
    }

    @Override
    public final void run() {
        // One transaction, so the category's state saved beside it cannot write the row in between.
        repository.dbHelper.runInTransaction(() -> {
            // This runs first, so the lines read next include the one just added, because reads
            // inside the transaction see its own writes.
            repository.addCategoryCartItem(cartDetails, helper, 1);
            // The key comes from the category, or from the sub-category when no category is set,
            // so both kinds of deal find their lines.
            for (CartTable line : repository.dbHelper.getCartTableDao().getCartsByPrimaryId(repository.categoryCustomizationKey(helper.category != null ? helper.category : helper.subCategory))) {
                repository.updateProductFromCart(line);
            }
        });
    }
}
