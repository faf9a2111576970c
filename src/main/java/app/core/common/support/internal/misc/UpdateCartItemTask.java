/*
 * Copies an edited deal selection onto an existing CartTable row and writes the row back through
 * the repository's cart DAO. It is a runnable, so the caller decides which thread it runs on.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

/**
 * Gives the sub-category deal's cart line being edited the new picks and price (off the main
 * thread); its quantity stays.
 */
public final class UpdateCartItemTask implements ThrowingRunnable {
    public final DealRepository repository;
    public final CartPriceCalculator helper;
    public final CartTable cartItem;
    public final DealSelection cartDetails;

    public UpdateCartItemTask(DealRepository repository, CartPriceCalculator helper, CartTable cartItem, DealSelection cartDetails) {
        this.repository = repository;
        this.helper = helper;
        this.cartItem = cartItem;
        this.cartDetails = cartDetails;
    }

    @Override
    public final void run() {
        cartItem.setCustomization(cartDetails.customized);
        cartItem.setCustomization(cartDetails.bundleJson);
        // The details list is stored as JSON built by EventBus.toJsonCustomizationList.
        cartItem.setCustomizationData(EventBus.toJsonCustomizationList(cartDetails.details));
        // The price is the deal header's, the deal total.
        cartItem.setSellingPrice(cartDetails.details.get(0).getSellingPrice());
        // The same row object is written back, keeping its key and quantity. An empty details list
        // has already thrown at get(0), so nothing is written then.
        repository.dbHelper.getCartTableDao().insert(cartItem);
    }
}
