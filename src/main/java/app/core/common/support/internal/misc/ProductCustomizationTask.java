/*
 * Checks whether a product's cached customization is still current, and either publishes it or
 * triggers a refresh when it is stale.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;

public final class ProductCustomizationTask implements ThrowingRunnable {
    public final ProductPresenter dataSource;
    public final ProductDbDto product;
    public final MutableLiveData result;

    @Override
    public final void run() {
        ProductPresenter presenter = this.dataSource;
        ProductDbDto product = this.product;
        MutableLiveData liveData = this.result;
        // Looks up the cached row by the presenter's primary id for the product; a missing row
        // gives null, and null is posted as is.
        CustomizationTable cst = presenter.dataManager.database.customizationDao()
                .getCustomizationByPrimaryId(presenter.getPrimaryId(product));
        if (cst != null) {
            // The row counts as stale when the update stamps differ ignoring case, so "v2" against
            // "V2" counts as current. When stale, an Event with no content goes to j first, then
            // the customization and the product are refreshed.
            if (!cst.getUpdatedAt().equalsIgnoreCase(product.getUpdatedAt())) {
                liveData.j(new Event<>(null));
                presenter.refreshCustomization(product, null);
                presenter.refreshProduct(product, null);
            } else {
                ViewUtils.postCustomization(cst, liveData);
            }
        } else {
            ViewUtils.postCustomization(cst, liveData);
        }
    }

    public ProductCustomizationTask(ProductPresenter presenter, ProductDbDto product, MutableLiveData mutableLiveData) {
        this.dataSource = presenter;
        this.product = product;
        this.result = mutableLiveData;
    }

}
