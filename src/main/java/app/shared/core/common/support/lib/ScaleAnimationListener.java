/*
 * Chains two animations: when the animation this adapter listens to ends, the flight set given at
 * construction starts.
 */
package app.shared.core.common.support.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * The picked product's picture has shrunk in place: it now flies to its tab.
 */
public final class ScaleAnimationListener extends AnimatorListenerAdapter {
    public final SubCategoryPDPFragment fragment;
    public final AnimatorSet flight;

    public ScaleAnimationListener(SubCategoryPDPFragment fragment, AnimatorSet flight) {
        this.fragment = fragment;
        this.flight = flight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flight only starts while the fragment still has a view; once the view is gone the
        // end callback does nothing.
        if (fragment.getView() != null) {
            flight.start();
        }
    }
}
