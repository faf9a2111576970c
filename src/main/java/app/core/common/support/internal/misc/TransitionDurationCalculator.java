/*
 * Strategy for computing a transition's duration from the scene root, the transition itself, and
 * the captured start and end values.
 */
package app.core.common.support.internal.misc;

import android.view.ViewGroup;

import androidx.transition.Transition;

public abstract class TransitionDurationCalculator {
    public abstract long calculateDuration(
            ViewGroup root, Transition transition, CapturedValues startValues,
            CapturedValues endValues);
}
