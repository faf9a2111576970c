/*
 * Animation listener on the refresh button's sweep that acts only at the end, leaving start and
 * repeat empty.
 */
package app.core.common.shared.support.classes;

import android.view.View;
import android.view.animation.Animation;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * Hides the sweeping line of the refresh button once its sweep is over.
 */
public final class TrackOrderRefreshListener implements Animation.AnimationListener {
    public final TrackOrderStatusFragment fragment;

    public TrackOrderRefreshListener(TrackOrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE takes the divider out of the layout as well as hiding it, and nothing here makes it
        // visible again.
        fragment.vDivider.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
