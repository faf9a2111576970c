/*
 * When the shrink animation ends, starts the fly animation set toward the cart bar, as long as the
 * fragment's view still exists.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.sydevan.me.ui.search.SearchItemFragment;

/**
 * The product picture has shrunk: it now flies to the cart bar.
 */
public final class CartAnimationListener extends AnimatorListenerAdapter {
    public final SearchItemFragment fragment;
    public final AnimatorSet flySet;

    public CartAnimationListener(SearchItemFragment fragment, AnimatorSet flySet) {
        this.fragment = fragment;
        this.flySet = flySet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without a view the fly set is never started, so no views are animated after the screen
        // has closed.
        if (fragment.getView() != null) {
            flySet.start();
        }
    }
}
