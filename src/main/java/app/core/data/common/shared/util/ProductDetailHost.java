/*
 * Contract between the product screens and their hosting activity. It adds a signal that the cart
 * changed to the header fragment's host duties.
 */
package app.core.data.common.shared.util;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/**
 * What the activity showing a product screen does for it: going back, and moving on once the
 * product went to the cart.
 */
public interface ProductDetailHost extends ProductHeaderFragment.Host {
    void onCartUpdated();
}
