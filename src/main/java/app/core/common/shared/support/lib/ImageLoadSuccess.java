/*
 * Rx consumer that runs when the ETag lookup yields a value. It starts the add-to-cart animation
 * from the tapped view with the product's image and that entity.
 */
package app.core.common.shared.support.lib;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import io.reactivex.functions.Consumer;

import app.core.common.support.internal.misc.ImageEtagEntity;

/**
 * The cached ETag of a product's picture was found: the host flies the picture from the row to
 * the cart bar with it.
 */
public final class ImageLoadSuccess implements Consumer<ImageEtagEntity> {
    public final MenuListFragment fragment;
    public final View view;
    public final ProductDbDto product;

    public ImageLoadSuccess(MenuListFragment fragment, View view, ProductDbDto product) {
        this.fragment = fragment;
        this.view = view;
        this.product = product;
    }

    @Override
    public void accept(ImageEtagEntity etagEntity) {
        // Checked here because the fragment may have lost its activity or host by the time the
        // value arrives. In that case the animation is skipped.
        if (fragment.getActivity() != null && fragment.host != null) {
            fragment.host.showAddToCartAnimation(view, product.getImage(), etagEntity);
        }
    }
}
