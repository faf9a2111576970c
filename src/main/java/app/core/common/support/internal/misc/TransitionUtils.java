/*
 * Single-method wrapper over androidx TransitionManager.
 */
package app.core.common.support.internal.misc;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/**
 * Animates the next layout change of a view group with the given transition.
 */
public final class TransitionUtils {
    public static void beginTransition(ViewGroup sceneRoot, Transition transition) {
        // Call this before changing the views: the current state is captured now and animated to
        // the state at the next layout pass.
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
