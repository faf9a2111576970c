package app.core.common.support.internal.misc;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Smooth scroller that brings the target view fully inside the padded bounds, with a duration that
 * grows with the distance to cover.
 */
public class SnapSmoothScroller extends RecyclerView.SmoothScroller {

    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /** Milliseconds it takes to scroll one inch. */
    private static final float MILLISECONDS_PER_INCH = 25f;

    public final DisplayMetrics displayMetrics;
    public PointF targetVector;

    public float pixelScale;

    public boolean pixelScaleReady = false;

    public int verticalSnapPreference = 0;
    public int horizontalSnapPreference = 0;

    /**
     * Align the child's start edge with the start edge of the box
     */
    private static final int SNAP_TO_START = -1;
    /**
     * Scroll only as far as needed to bring the child inside the box
     */
    private static final int SNAP_TO_ANY = 0;
    /**
     * Align the child's end edge with the end edge of the box
     */
    private static final int SNAP_TO_END = 1;

    public SnapSmoothScroller(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

        int horizontalDirection = 0;
        // The sign of x picks the alignment: positive maps to SNAP_TO_END (1), negative to
        // SNAP_TO_START (-1), and zero or no vector to SNAP_TO_ANY (0).
        if (targetVector != null && targetVector.x != 0) {
            horizontalDirection = targetVector.x > 0 ? 1 : -1;
        }

        final RecyclerView.LayoutManager layoutManager = this.c;
        int dx = 0;
        if (layoutManager != null && layoutManager.p()) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    targetView.getLayoutParams();
            // Margins widen the child's bounds so that its margins also end up inside the box.
            final int left = layoutManager.O(targetView) - params.leftMargin;
            final int right = layoutManager.R(targetView) +
                    params.rightMargin;
            final int start = layoutManager.getPaddingLeft();
            final int end = layoutManager.s - layoutManager.getPaddingRight();
            dx = calculateDtToFit(left, right, start, end, horizontalDirection);
        }

        final int verticalDirection = getVerticalSnapDirection();
        int dy = 0;
        if (layoutManager != null && layoutManager.q()) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    targetView.getLayoutParams();
            final int top = layoutManager.S(targetView) - params.topMargin;
            final int bottom = layoutManager.N(targetView) +
                    params.bottomMargin;
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.t_3 - layoutManager.getPaddingBottom();
            dy = calculateDtToFit(top, bottom, start, end, verticalDirection);
        }

        // Straight-line length of the combined move; for example dx 300 and dy 400 give 500.
        final int distance = (int) Math.sqrt(dx * dx + dy * dy);
        // stretch the linear scroll time to the duration of a decelerating scroll
        final int time = (int) Math.ceil(calculateTimeForDeceleration(distance)
                / 0.3356);

        // With the default 25 ms per inch at 420 dpi, 1000 px gives ceil(59.52) = 60 ms, then
        // ceil(60 / 0.3356) = 179 ms. A zero distance leaves the action unchanged.
        if (time > 0) {
            // The signs are flipped because dt is how far the child must move, while the update
            // takes a scroll amount, which runs the other way.
            action.update(-dx, -dy, time, decelerateInterpolator);
        }

    }


    /**
     * Calculates the time it takes to scroll one pixel.
     * <p>
     * @param displayMetrics The resolution of the display
     *
     * @return The time (in ms) it should take for the scroller to move one pixel.
     */
    public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        // For example, 25 / 420 dpi is about 0.0595 ms per pixel.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }


    /**
     * Calculates the time needed to scroll the given distance. The time per pixel is
     * computed once and cached.
     *
     * @param dx The number of pixels to cover on the screen.
     *
     * @return A time duration in ms.
     */
    public int calculateTimeForDeceleration(int dx) {
        float absDx = Math.abs(dx);
        // Computed on first use and kept for the life of this scroller, so later density changes
        // are not picked up.
        if (!pixelScaleReady) {
            pixelScale = calculateSpeedPerPixel(displayMetrics);
            pixelScaleReady = true;
        }

        return (int) Math.ceil(absDx * pixelScale);
    }

    /**
     * Calculates the amount of dt required to move the given view into the visible portion
     * of the RecyclerView.
     * <p>
     * <p>If SNAP_TO_START is selected but child's length is longer than the container,
     * it will return a positive value and the item might be aligned from the excess side.
     * <p>
     * <p>If SNAP_TO_END is selected and child's length is longer than the container, it will
     * return a negative value and the item might be aligned from the excess size</p>
     *
     * @param childStart The coordinate of the child's start edge, excluding margins
     * @param childEnd The coordinate of the child's end edge, including margins
     * @param boxStart The coordinate of the RecyclerView's start (left or top, depending on
     * RecyclerView's orientation) edge, added by padding.
     * @param boxEnd The coordinate of the RecyclerView's end (right or bottom, depending on
     * RecyclerView's orientation) edge, minus any padding.
     * @param snapPreference    Where should view be aligned in the container.
     *                          Must be one of the following: SNAP_TO_START, SNAP_TO_END,
     *                          SNAP_TO_ANY
     *
     * @return The amount of dt required to move the given view into the visible portion of
     * the RecyclerView.
     */
    public int calculateDtToFit(int childStart, int childEnd, int boxStart, int boxEnd,
                                int snapPreference) {
        // Example with box 0..1000: a child at -50..200 gives 50, a child at 900..1100 gives -100,
        // and a child at 100..300 gives 0 under SNAP_TO_ANY.
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - childStart;
            case SNAP_TO_END:
                return boxEnd - childEnd;
            case SNAP_TO_ANY:
                final int dtStart = boxStart - childStart;
                if (dtStart > 0) {
                    return dtStart;
                }
                final int dtEnd = boxEnd - childEnd;
                if (dtEnd < 0) {
                    return dtEnd;
                }
                return 0;
        }
        // Any value other than -1, 0 or 1 ends here.
        throw new IllegalArgumentException("snap preference should be one of the"
                + " constants defined in SmoothScroller, starting with SNAP_");
    }


    /**
     * Returns the vertical scroll direction of the target vector.
     *
     * @return 1 or -1 by the sign of the target vector's y, or 0 if there is no vertical
     * scroll requested
     */
    public int getVerticalSnapDirection() {
        int directionDy = 0;
        // Same sign rule as the horizontal case; a missing vector or a zero y means no preferred
        // vertical edge.
        if (targetVector != null && targetVector.y != 0f) {
            directionDy = targetVector.y > 0f ? 1 : -1;
        }
        return directionDy;
    }

}
