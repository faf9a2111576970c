/*
 * Both methods fill this ConstraintSet by cloning the constraints of a layout resource and do
 * exactly the same thing; applying the set to a layout is left to the caller.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A set of constraints read from a layout, to be applied to a ConstraintLayout (ConstraintSet).
 */
public class ConstraintSetBuilder extends ConstraintSet {

    public void loadLayout(Context context, int layoutId) {
        clone(context, layoutId);
    }

    public void load(Context context, int layoutId) {
        clone(context, layoutId);
    }
}
