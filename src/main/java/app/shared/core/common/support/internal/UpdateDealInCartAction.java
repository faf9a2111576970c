/*
 * run changes the given cart row in place with fillDeal, and the cart DAO's insert writes it back.
 * The stored quantity state is then refreshed for the deal product, or for product when
 * dealProduct is null. The row has to be filled before the insert, and the quantity refresh comes
 * after, so it works against the line as saved.
 */
package app.shared.core.common.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;

/**
 * Gives the deal line being edited its new picks and price (off the main thread); its quantity
 * stays.
 */
public final class UpdateDealInCartAction implements Action {
    public final DealRepository repository;
    public final ProductDbDto dealProduct;
    public final ProductDbDto product;
    public final CartTable cartItem;
    public final DealSelection selection;
    public final DealBundleHelper bundleHelper;

    public UpdateDealInCartAction(DealRepository repository, ProductDbDto dealProduct, ProductDbDto product, CartTable cartItem, DealSelection selection, DealBundleHelper bundleHelper) {
        this.repository = repository;
        this.dealProduct = dealProduct;
        this.product = product;
        this.cartItem = cartItem;
        this.selection = selection;
        this.bundleHelper = bundleHelper;
    }

    @Override
    public void run() {
        // fillDeal writes the new picks and the bundle helper's price into this same row object,
        // the one insert then saves.
        DealRepository.fillDeal(cartItem, selection, bundleHelper);
        repository.appComponent.database.getCartTableDao().insert(cartItem);
        // Passes true every time, whatever the selection's state.
        repository.updateProductQuantity(dealProduct != null ? dealProduct : product, true);
    }
}
