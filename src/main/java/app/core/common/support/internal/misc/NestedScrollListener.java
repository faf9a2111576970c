package app.core.common.support.internal.misc;

import android.view.View;

/**
 * Receives nested scroll events together with an array for the consumed distances.
 */
public interface NestedScrollListener extends NestedScrollCallbacks {

    /**
     * consumed receives the distances this listener takes, alongside the already consumed dx and
     * dy.
     */
    void onNestedScrollDispatch(
            View view,
            int dxConsumed,
            int dyConsumed,
            int unconsumedX,
            int unconsumedY,
            int type,
            int[] consumed);
}
