/*
 * Rx Action that runs with no ETag value and starts the add-to-cart animation with a new, empty
 * ETag entity.
 */
package app.core.common.shared.support.lib;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.ImageEtagEntity;

/**
 * No ETag is cached for a product's picture: the host flies the picture to the cart bar without
 * one.
 */
public final class ImageCompleteAction implements Action {
    public final MenuListFragment fragment;
    public final ProductDbDto product;
    public final View view;

    public ImageCompleteAction(MenuListFragment fragment, ProductDbDto product, View view) {
        this.fragment = fragment;
        this.product = product;
        this.view = view;
    }

    @Override
    public void run() {
        // The fragment may have lost its activity or host by the time this runs. In that case
        // nothing happens.
        if (fragment.getActivity() != null && fragment.host != null) {
            fragment.host.showAddToCartAnimation(view, product.getImage(), new ImageEtagEntity());
        }
    }
}
