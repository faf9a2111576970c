/*
 * Contract for receiving nested-scroll events about a target view: onStartNestedScroll answers
 * with a boolean, the rest return nothing, and every callback also takes an int type.
 */
package app.core.common.support.internal.misc;

import android.view.View;

public interface NestedScrollCallbacks {
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);
}
