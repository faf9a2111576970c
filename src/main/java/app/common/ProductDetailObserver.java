/*
 * Observer built for one pending product or category. It holds that target until a stored value
 * arrives, then navigates through the fragment's host listener.
 */
package app.common;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Opens the product or the category once it is stored for the detail screen, and applies the
 * link's coupon.
 */
public final class ProductDetailObserver implements Observer {
    public final HomeFragment fragment;
    public final ProductDbDto product;
    public final CategoryModel category;
    public final DeepLinkPickupData deepLinkData;

    public ProductDetailObserver(HomeFragment fragment, ProductDbDto product, CategoryModel category, DeepLinkPickupData deepLinkData) {
        this.fragment = fragment;
        this.product = product;
        this.category = category;
        this.deepLinkData = deepLinkData;
    }

    @Override
    public final void onChanged(Object obj) {
        // Returns while nothing is stored yet or while the fragment has no view, and the progress
        // dialog stays showing.
        if (obj == null || fragment.getView() == null) {
            return;
        }
        fragment.hideProgress();
        // The product wins when both are given; with neither, only the coupon is applied.
        if (product != null) {
            // Passes the product's own category id and id, plus the page title the fragment holds.
            fragment.hostListener.onProductSelected(product, product.getCatId(), product.getId(), fragment.pageTitle);
        } else if (category != null) {
            fragment.hostListener.openCategory(category.getId());
        }
        // Runs for every non-null value once the view exists, whether or not anything was opened.
        fragment.applyDeepLinkCoupon(deepLinkData);
    }
}
