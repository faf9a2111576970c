/*
 * Chains animations: when the animator it listens to ends, it starts the flight AnimatorSet it was
 * given.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;

/**
 * The picked item's picture has shrunk in place: it now flies to its tab.
 */
public final class AnimatorEndListenerTwo extends AnimatorListenerAdapter {
    public final DealProductDetailFragment fragment;
    public final AnimatorSet flight;

    public AnimatorEndListenerTwo(DealProductDetailFragment fragment, AnimatorSet flight) {
        this.fragment = fragment;
        this.flight = flight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flight is not started once the fragment's view is gone, so nothing animates on a
        // destroyed screen.
        if (fragment.getView() != null) {
            flight.start();
        }
    }
}
