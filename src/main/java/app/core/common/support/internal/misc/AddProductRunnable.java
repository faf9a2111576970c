/*
 * Adds one product to the locally stored product table, or updates its existing row, as a deferred
 * task for a ProductViewModel. The row is looked up by the primary id that the view model computes
 * for the product. A missing row is built from the product and the saved menu, country and
 * language preferences. An existing row keeps its data and only has its quantity and customization
 * changed. In both cases the row is written back through the DAO's insert.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

public final class AddProductRunnable implements ThrowingRunnable {
    public final CustomizationMatcher customizationMatcher;
    /**
     * When true, re-adding an existing product replaces only its customization and leaves the
     * quantity unchanged.
     */
    public final boolean keepQuantity;
    public final ProductDbDto product;
    public final ProductViewModel viewModel;

    public AddProductRunnable(ProductViewModel viewModel, ProductDbDto product, CustomizationMatcher customizationMatcher, boolean keepQuantity) {
        this.viewModel = viewModel;
        this.product = product;
        this.customizationMatcher = customizationMatcher;
        this.keepQuantity = keepQuantity;
    }

    @Override
    public final void run() {
        ProductViewModel viewModel = this.viewModel;
        ProductDbDto product = this.product;
        CustomizationMatcher customizationMatcher = this.customizationMatcher;
        boolean keepQuantity = this.keepQuantity;
        // Create the product row on first add, otherwise update the stored one
        ProductTable productByPrimaryId = viewModel.repository.database.productTableDao().getProductByPrimaryId(viewModel.getPrimaryId(product));
        if (productByPrimaryId == null) {
            productByPrimaryId = new ProductTable();
            productByPrimaryId.setProductId(product.getId());
            productByPrimaryId.setCatId(product.getCatId());
            productByPrimaryId.setMenuId(viewModel.repository.preferences.getMenuId());
            productByPrimaryId.setMenuTempId(viewModel.repository.preferences.getMenuTempId());
            productByPrimaryId.setCustomization(customizationMatcher.customization);
            productByPrimaryId.setFavorite(false);
            // A new row starts at quantity 1 whatever keepQuantity says; for example, a first add
            // followed by a second add without keepQuantity leaves quantity 2.
            productByPrimaryId.setQuantity(1);
            productByPrimaryId.setPreviousOrdered(false);
            productByPrimaryId.setCountry(viewModel.repository.preferences.getCountry().toUpperCase());
            productByPrimaryId.setLanguage(viewModel.repository.preferences.getLanguage());
            productByPrimaryId.setPrimaryId();
        } else {
            if (!keepQuantity) {
                productByPrimaryId.setQuantity(productByPrimaryId.getQuantity() + 1);
            }
            productByPrimaryId.setCustomization(customizationMatcher.customization);
        }
        // Used for both branches, so updates to an existing row also go through insert.
        viewModel.repository.database.productTableDao().insert(productByPrimaryId);
    }
}
