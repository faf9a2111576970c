/*
 * Routes a product event into the deal fragment. The progress indicator is hidden first; a null or
 * handled event, a null product or a detached view then stop it. The first product kept becomes
 * dbProduct, and one with configurable options but no bundle options goes to applyCustomization
 * instead of setupTabs.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/**
 * The deal the deal screen asked for has come, priced for its category: the first answer is the
 * deal as the menu has it; a deal sold in sizes is then asked for again as the size picked (its
 * steps and price), any other one shows its steps at once, with the cart line's picks when a line
 * is being edited.
 */
public final class PriceObserver implements Observer<Event<ProductDbDto>> {
    public final DealProductDetailFragment fragment;
    public final int categoryId;

    public PriceObserver(DealProductDetailFragment fragment, int categoryId) {
        this.fragment = fragment;
        this.categoryId = categoryId;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        // Hidden before any check, so an ignored or already handled event still clears the
        // progress.
        fragment.hideProgress();
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        ProductDbDto product = event.getData();
        if (product == null || fragment.getView() == null) {
            return;
        }
        // A catId of 0 is replaced by the category given at construction; any other value is kept.
        if (product.getCatId() == 0) {
            product.setCatId(categoryId);
        }
        String customization = fragment.editMode && fragment.cartItem != null ? fragment.cartItem.getCustomization() : null;
        if (fragment.dbProduct == null) {
            fragment.dbProduct = product;
            if (product.getConfigurableProductOptions() != null && product.getConfigurableProductOptions().size() > 0
                    && product.getBundleProductOptions() == null) {
                fragment.applyCustomization(fragment.homeWidgetName, customization);
                return;
            }
        }
        fragment.product = product;
        fragment.setupTabs(customization);
    }
}
