/*
 * Animates an indeterminate linear progress bar by looping one float property from 0 to 1 every
 * 333 ms. On each frame the ANIMATION_FRACTION setter turns that fraction into a play time and
 * eases it with an OvershootInterpolator into six segment boundaries. It also shifts the segment
 * colors once after resetSegments, then invalidates the drawable. startAnimation builds the
 * animator on first use and resets the segments on every start; callback registration and
 * resetAnimationState do nothing.
 */
package app.core.common.support.internal.misc;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.OvershootInterpolator;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

public final class LinearIndeterminateDrawable extends AnimatorDelegate<ObjectAnimator> {
    private static final int ANIMATION_DURATION = 333;
    /**
     * Offset added to the eased fraction for the second pair of boundaries, so the two moving
     * edges stay about half the range apart before interpolation.
     */
    private static final float SECONDARY_DELAY_FRACTION = 0.49925038f;
    public static final Property<LinearIndeterminateDrawable, Float> ANIMATION_FRACTION =
            new Property<LinearIndeterminateDrawable, Float>(Float.class, "animationFraction") {
                @Override
                public Float get(LinearIndeterminateDrawable object) {
                    return object.animationFraction;
                }

                @Override
                public void set(LinearIndeterminateDrawable object, Float value) {
                    object.animationFraction = value;

                    // Converts the fraction to whole milliseconds before getFractionInRange reads
                    // it against a 0 to 667 window; for example, 0.5 gives (int) 166.5 = 166.
                    float easedFraction = object.getFractionInRange((int) (value * ANIMATION_DURATION), 0, 667);

                    // Boundaries come in pairs: indexes 0 and 5 pin the ends, 1 and 2 share the
                    // first moving edge, and 3 and 4 share the second, which sits 0.499 further
                    // along before easing.
                    object.segmentPositions[0] = 0f;
                    object.segmentPositions[1] = object.segmentPositions[2] =
                            object.interpolator.getInterpolation(easedFraction);
                    object.segmentPositions[3] =
                            object.segmentPositions[4] =
                                    object.interpolator.getInterpolation(easedFraction + SECONDARY_DELAY_FRACTION);
                    object.segmentPositions[5] = 1f;

                    // Shift the segment colors once after a reset was requested.
                    if (object.shouldSwitchColor && object.segmentPositions[3] < 1) {
                        object.segmentColors[2] = object.segmentColors[1];
                        object.segmentColors[1] = object.segmentColors[0];
                        object.segmentColors[0] =
                                ArrayDecoders.withAlpha(
                                        object.spec.indicatorColors[object.segmentIndex], object.drawable.alpha);
                        object.shouldSwitchColor = false;
                    }

                    object.drawable.invalidateSelf();
                }
            };

    public final ProgressIndicatorSpec spec;

    public ObjectAnimator animator;
    public OvershootInterpolator interpolator;

    public int segmentIndex = 1;

    public float animationFraction;
    public boolean shouldSwitchColor;

    public LinearIndeterminateDrawable(LinearProgressIndicatorSpec spec) {
        super(3);
        this.spec = spec;
        interpolator = new OvershootInterpolator();
    }

    /**
     * Fills every color slot with the first spec color at the drawable's alpha and arms the
     * one-time color shift.
     */
    public void resetSegments() {
        shouldSwitchColor = true;
        segmentIndex = 1;

        Arrays.fill(
                segmentColors, ArrayDecoders.withAlpha(spec.indicatorColors[0], drawable.alpha));
    }

    @Override
    public void registerCallback(AnimationCallback callback) {
        // Do nothing
    }

    @Override
    public void unregisterCallback() {
        // Do nothing
    }

    @Override
    public void startAnimation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);
            animator.setDuration(ANIMATION_DURATION);
            // A null interpolator makes ValueAnimator run linearly, so all easing comes from the
            // setter's OvershootInterpolator.
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);

            animator.addListener(new IndeterminateAnimatorListener(this));
        }

        // Runs on every start, not only the first, so each run begins with uniform colors.
        resetSegments();
        animator.start();
    }

    @Override
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void resetAnimationState() {
        // Do nothing
    }

    @Override
    public void restartAnimation() {
        resetSegments();
    }
}
