/*
 * Runs at the end of the picked item's flight animation. It removes the flying image from the
 * fragment's container, zeroes the link's height, and hands the link to onDealAdded.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/**
 * The picked item's picture has reached its tab: the flying copy goes away and the deal moves on
 * as for any pick.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final DealProductDetailFragment fragment;
    public final AppCompatImageView image;
    public final ProductLinks link;

    public AnimatorEndListener(DealProductDetailFragment fragment, AppCompatImageView image, ProductLinks link) {
        this.fragment = fragment;
        this.image = image;
        this.link = link;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The container may be null. The image is only removed when the container exists.
        if (fragment.container != null) {
            fragment.container.removeView(image);
        }
        // The height is reset before onDealAdded receives the link.
        link.setHeight(0);
        fragment.onDealAdded(link);
    }
}
