package app.core.common.support.internal.misc;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * The material motion curve: quick start, slow end (androidx's FastOutSlowInInterpolator).
 */
public class vd extends FastOutSlowInInterpolator {
}
