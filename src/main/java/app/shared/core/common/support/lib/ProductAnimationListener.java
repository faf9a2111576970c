/*
 * Listens on the animator that moves the product's picture. At its end the image is removed from
 * the fragment's container if the container still exists, the product's height is reset to 0, and
 * the fragment advances past the product's tab.
 */
package app.shared.core.common.support.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * The picked product's picture has reached its tab: the flying copy goes away and the screen
 * moves on to the next step.
 */
public final class ProductAnimationListener extends AnimatorListenerAdapter {
    public final SubCategoryPDPFragment fragment;
    public final AppCompatImageView image;
    public final ProductDbDto product;

    public ProductAnimationListener(SubCategoryPDPFragment fragment, AppCompatImageView image, ProductDbDto product) {
        this.fragment = fragment;
        this.image = image;
        this.product = product;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A container already gone leaves nothing to detach; the reset and the advance still run.
        if (fragment.container != null) {
            fragment.container.removeView(image);
        }
        // The height is zeroed before advanceToNextTab, so that call already sees the product at
        // 0.
        product.setHeight(0);
        fragment.advanceToNextTab(product);
    }
}
