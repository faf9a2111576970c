/*
 * Listens to the flying image's animator; at the end the image is removed from the fragment's
 * container, if that is set.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * The flying copy of a product picture reached the cart bar: it is taken away again.
 */
public final class FlyAnimationListener extends AnimatorListenerAdapter {
    public final SearchItemFragment fragment;
    public final View row;
    public final ImageView imageView;

    public FlyAnimationListener(SearchItemFragment fragment, View row, ImageView imageView) {
        this.fragment = fragment;
        this.row = row;
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null container skips the removal.
        if (fragment.container != null) {
            // onAnimationEnd also follows a cancel, so a cancelled flight still removes the copy.
            fragment.container.removeView(imageView);
        }
    }
}
