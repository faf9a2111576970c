/*
 * Runs when a product image from the search results has loaded, and has the search fragment
 * animate that product's picture from the given view toward the cart.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

import io.reactivex.functions.Action;

/**
 * No ETag is stored for the picture of a product put in the cart from the search results: its
 * picture flies to the cart bar all the same.
 */
public final class ImageLoadCompleteAction implements Action {
    public final SearchItemFragment fragment;
    public final ProductDbDto product;
    public final View view;

    public ImageLoadCompleteAction(SearchItemFragment fragment, ProductDbDto product, View view) {
        this.fragment = fragment;
        this.product = product;
        this.view = view;
    }

    @Override
    public void run() {
        // The view is null once the fragment's view has been destroyed, so the animation is
        // skipped instead of running on a screen that is gone.
        if (fragment.getView() != null) {
            fragment.flyImageToCart(view, product.getImage());
        }
    }
}
