/*
 * Adds one unit of a deal to the cart database as an RxJava Action, so the work runs on whichever
 * thread calls run. It loads the cart rows stored under the deal's primary id and raises by one
 * the first row whose customization matches the selection's bundle JSON, saving it back. Otherwise
 * it asks the repository for a new line with quantity 1, so each run adds one unit either way.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

import io.reactivex.functions.Action;

public final class AddDealToCartAction implements Action {
    public final DealRepository repository;
    public final ProductDbDto dealProduct;
    public final ProductDbDto product;
    public final DealSelection selection;
    public final DealBundleHelper bundleHelper;

    @Override
    public final void run() {
        DealRepository repository = this.repository;
        ProductDbDto dealProduct = this.dealProduct;
        ProductDbDto product = this.product;
        DealSelection selection = this.selection;
        DealBundleHelper bundleHelper = this.bundleHelper;
        // Rows are looked up by the deal product's primary id when it is present, otherwise by the
        // product's.
        List<CartTable> cartsByPrimaryId = repository.appComponent.database.getCartTableDao().getCartsByPrimaryId(repository.getPrimaryId(dealProduct != null ? dealProduct : product));
        // With no rows for that id, a new cart line is added below.
        if (cartsByPrimaryId != null && cartsByPrimaryId.size() != 0) {
            // Set to 1 once a matching row has grown; after the loop it decides whether a new line
            // is still needed.
            int updated = 0;
            int index = 0;
            while (index < cartsByPrimaryId.size()) {
                CartTable table = cartsByPrimaryId.get(index);
                // A row matches only when both customizations are non-empty and the repository
                // judges them the same. Empty customizations never merge.
                if (StringUtils.isNullOrEmpty(selection.bundleJson) || StringUtils.isNullOrEmpty(table.getCustomization()) || !repository.isSameCustomization(selection.bundleJson, table.getCustomization())) {
                    index++;
                    continue;
                }
                // A cart line with the same customization gets one more item instead of a new line
                ViewUtils.addQuantity(table, 1);
                // The row with its raised quantity is written back through the DAO insert, so the
                // database holds the change before analytics is sent.
                repository.appComponent.database.getCartTableDao().insert(table);
                // Analytics records one unit at the row's selling price in the stored currency.
                StringUtils.trackAddToCart(product.getName(), product.getId(), product.getCatId(), table.getSellingPrice(), repository.appComponent.appPreferences.getCurrency(), 1);
                updated = 1;
                // Stops at the first match, so at most one row grows per run.
                break;
            }
            // No row matched, so a new cart line is added.
            if (updated == 0) {
                repository.addDealCartItem(selection, dealProduct, product, bundleHelper, 1);
            }
            return;
        }
        repository.addDealCartItem(selection, dealProduct, product, bundleHelper, 1);
    }

    /**
     * All five values are stored as given. run dereferences selection when rows exist and product
     * when a row matches, so those must not be null in those cases.
     */
    public AddDealToCartAction(DealRepository repository, ProductDbDto dealProduct, ProductDbDto product, DealSelection selection, DealBundleHelper bundleHelper) {
        this.repository = repository;
        this.dealProduct = dealProduct;
        this.product = product;
        this.selection = selection;
        this.bundleHelper = bundleHelper;
    }
}
