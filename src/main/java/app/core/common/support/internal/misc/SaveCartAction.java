package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

public final class SaveCartAction implements ThrowingRunnable {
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
        List<CartTable> cartsByPrimaryId = repository.dataSource.database.cartDao().getCartsByPrimaryId(repository.getPrimaryId(dealProduct != null ? dealProduct : product));
        // With no rows for that id, a new cart line is added below.
        if (cartsByPrimaryId != null && cartsByPrimaryId.size() != 0) {
            int updated = 0;
            int index = 0;
            while (index < cartsByPrimaryId.size()) {
                CartTable table = cartsByPrimaryId.get(index);
                // A row matches only when both customizations are non-empty and the repository
                // judges them the same. Empty customizations never merge.
                if (CommonUtils.isNullOrEmpty(selection.customization) || CommonUtils.isNullOrEmpty(table.getCustomization()) || !repository.isSameCustomization(selection.customization, table.getCustomization())) {
                    index++;
                    continue;
                }
                // A cart line with the same customization gets one more item instead of a new line
                ViewUtils.addQuantity(table, 1);
                repository.dataSource.database.cartDao().insert(table);
                // Analytics records one unit at the row's selling price in the stored currency.
                CommonUtils.logAddToCart(product.getName(), product.getId(), product.getCatId(), table.getSellingPrice(), repository.dataSource.preferences.getCurrency(), 1);
                updated = 1;
                // Stops at the first match, so at most one row grows per run.
                break;
            }
            // No row matched, so a new cart line is added.
            if (updated == 0) {
                repository.addToCart(selection, dealProduct, product, bundleHelper, 1);
            }
            return;
        }
        repository.addToCart(selection, dealProduct, product, bundleHelper, 1);
    }

    public SaveCartAction(DealRepository repository, ProductDbDto dealProduct, ProductDbDto product, DealSelection selection, DealBundleHelper bundleHelper) {
        this.repository = repository;
        this.dealProduct = dealProduct;
        this.product = product;
        this.selection = selection;
        this.bundleHelper = bundleHelper;
    }
}
