/*
 * Holds a behavior, a coordinator layout, an app bar, a target view and an offset, all fixed at
 * construction. Each action hands them to the behavior's P method with a fresh zeroed two-element
 * array, then reports the action as handled.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarFlingAction implements ViewActionListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout layout;
    public final AppBarLayout appBar;
    public final View target;
    public final int offset;

    public AppBarFlingAction(AppBarLayout.BaseBehavior baseBehavior, CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i) {
        this.behavior = baseBehavior;
        this.layout = coordinatorLayout;
        this.appBar = appBarLayout;
        this.target = view;
        this.offset = i;
    }

    @Override
    public boolean onAction(View view, ViewActionListener.ViewAction viewAction) {
        // A new {0, 0} array is built on every call, so no values carry over between actions. The
        // incoming view and action arguments are ignored.
        this.behavior.P(this.layout, this.appBar, this.target, this.offset, new int[]{0, 0});
        return true;
    }
}
