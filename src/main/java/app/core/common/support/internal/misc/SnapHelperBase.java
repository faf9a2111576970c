/*
 * Snaps a RecyclerView so that an item settles at a snap position once scrolling stops. Attaching
 * registers a scroll listener and makes this object the fling listener. When the list goes idle
 * after movement, snapToTarget asks subclasses for the snap view and the remaining distance, then
 * smooth-scrolls by that distance.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SnapHelperBase extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set only by real movement, so an idle event that follows no scrolling does not trigger a
        // snap.
        public boolean hasScrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            if (i == 0 && this.hasScrolled) {
                this.hasScrolled = false;
                SnapHelperBase.this.snapToTarget();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int i2) {
            if (i == 0 && i2 == 0) {
                return;
            }
            this.hasScrolled = true;
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        RecyclerView oldRecyclerView = this.recyclerView;
        // Reattaching the same view does nothing, and passing null only detaches from the current
        // view.
        if (oldRecyclerView == recyclerView) {
            return;
        }
        if (oldRecyclerView != null) {
            oldRecyclerView.removeOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(null);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            // A view that already has a fling listener is rejected with IllegalStateException.
            if (recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            this.recyclerView.addOnScrollListener(this.scrollListener);
            this.recyclerView.setOnFlingListener(this);
            new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
            // Snaps at once so that a list which is already misaligned is corrected on attach.
            snapToTarget();
        }
    }

    // Scrolls the attached list so that the current snap view reaches its snap position.
    public void snapToTarget() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // The smooth scroll ends in another idle event that calls back here, and a zero distance
        // is what ends that cycle.
        if (distance[0] != 0 || distance[1] != 0) {
            this.recyclerView.smoothScrollBy(distance[0], distance[1], null, RecyclerView.UNDEFINED_DURATION, false);
        }
    }

    /**
     * Returns {dx, dy}, the pixel offsets that move the given view onto its snap position.
     */
    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);
}
