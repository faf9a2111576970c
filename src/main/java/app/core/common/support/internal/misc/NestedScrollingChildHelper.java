/*
 * Lets a child view take part in nested scrolling by tracking one parent per scroll type, type 0
 * in the touch field and type 1 in the other, and forwarding events to it. startNestedScroll walks
 * up the ancestors until one accepts, records it and notifies it. The pre-scroll, scroll and fling
 * dispatches use only the recorded parent, and stopNestedScroll notifies that parent and clears
 * it. Calls must therefore go start, then dispatch, then stop. Parents implementing
 * NestedScrollCallbacks get typed calls; a plain ViewParent is called only for type 0, and an
 * AbstractMethodError from it is logged and treated as a refusal or no-op.
 */
package app.core.common.support.internal.misc;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

public class NestedScrollingChildHelper {
    /**
     * Starts false, so every dispatch returns false and no parent search happens until this is set
     * to true.
     */
    public boolean nestedScrollingEnabled;
    public ViewParent nonTouchNestedScrollParent;
    public ViewParent touchNestedScrollParent;
    /**
     * Scratch pair shared by pre-scroll and scroll dispatch when the caller passes no consumed
     * array; it is allocated on first use and reused afterwards.
     */
    public int[] tempNestedScrollOffsets;
    public final View view;

    public NestedScrollingChildHelper(View childView) {
        this.view = childView;
    }

    public boolean startNestedScroll(int axes, int type) {
        // An already recorded parent for this type makes this return true without notifying anyone
        // again, even if nesting has since been disabled.
        if (hasNestedScrollParent(type)) {
            return true;
        }
        if (this.nestedScrollingEnabled) {
            ViewParent parent = this.view.getParent();
            // child is always the direct child of the parent being asked, while the target stays
            // this view. If a FrameLayout holding the view refuses, child becomes that FrameLayout
            // and its own parent is asked next.
            View child = this.view;
            while (parent != null) {
                boolean accepted;
                View target = this.view;
                if (parent instanceof NestedScrollCallbacks) {
                    accepted = ((NestedScrollCallbacks) parent).onStartNestedScroll(child, target, axes, type);
                } else if (type == 0) {
                    try {
                        accepted = parent.onStartNestedScroll(child, target, axes);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onStartNestedScroll", e);
                        accepted = false;
                    }
                } else {
                    // A plain ViewParent cannot handle types other than 0, so it counts as
                    // refusing them.
                    accepted = false;
                }
                if (accepted) {
                    // Only types 0 and 1 are recorded; an accepting parent for any other type is
                    // notified and true is returned, but nothing is stored, so later dispatches
                    // for that type find no parent.
                    if (type != 0) {
                        if (type == 1) {
                            this.nonTouchNestedScrollParent = parent;
                        }
                    } else {
                        this.touchNestedScrollParent = parent;
                    }
                    View target2 = this.view;
                    if (parent instanceof NestedScrollCallbacks) {
                        ((NestedScrollCallbacks) parent).onNestedScrollAccepted(child, target2, axes, type);
                    } else if (type == 0) {
                        try {
                            parent.onNestedScrollAccepted(child, target2, axes);
                        } catch (AbstractMethodError e2) {
                            Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedScrollAccepted", e2);
                        }
                    }
                    return true;
                }
                // An ancestor that is not a View leaves child unchanged while the walk moves on.
                if (parent instanceof View) {
                    child = (View) parent;
                }
                parent = parent.getParent();
            }
            return false;
        }
        return false;
    }

    public void stopNestedScroll(int type) {
        // With no recorded parent for this type, nothing is notified or cleared.
        ViewParent parent = getNestedScrollParent(type);
        if (parent != null) {
            View child = this.view;
            if (parent instanceof NestedScrollCallbacks) {
                ((NestedScrollCallbacks) parent).onStopNestedScroll(child, type);
            } else if (type == 0) {
                try {
                    parent.onStopNestedScroll(child);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onStopNestedScroll", e);
                }
            }
            if (type != 0) {
                if (type == 1) {
                    this.nonTouchNestedScrollParent = null;
                    return;
                }
                return;
            }
            this.touchNestedScrollParent = null;
        }
    }

    public boolean hasNestedScrollParent(int type) {
        return getNestedScrollParent(type) != null;
    }

    public boolean dispatchNestedScrollTouch(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        // Always uses type 0 and no consumed array, so the scratch pair collects the consumption
        // and the caller does not see it.
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0, null);
    }

    // offsetInWindow is forwarded here along with the consumed distances.
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        // The result is dropped; callers that need it use dispatchNestedScrollTouch or read
        // consumed.
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (!this.nestedScrollingEnabled) {
            return false;
        }
        ViewParent parent = getNestedScrollParent(type);
        if (parent == null) {
            return false;
        }
        // A zero delta is not forwarded: offsets are zeroed and false is returned without calling
        // the parent.
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int startX = 0;
        int startY = 0;
        if (offsetInWindow != null) {
            // The position is read before and after the parent acts, and the difference is the
            // view's movement. A view at y 500 that ends at 460 yields offsetInWindow[1] = -40.
            this.view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
        }
        if (consumed == null) {
            int[] iArr = this.tempNestedScrollOffsets;
            if (iArr == null) {
                int[] iArr2 = new int[2];
                this.tempNestedScrollOffsets = iArr2;
                consumed = iArr2;
            } else {
                consumed = iArr;
            }
        }
        // Cleared so that only what the parent writes decides the result.
        consumed[0] = 0;
        consumed[1] = 0;
        View target = this.view;
        if (parent instanceof NestedScrollCallbacks) {
            ((NestedScrollCallbacks) parent).onNestedPreScroll(target, dx, dy, consumed, type);
        } else if (type == 0) {
            try {
                parent.onNestedPreScroll(target, dx, dy, consumed);
            } catch (AbstractMethodError e) {
                Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedPreScroll", e);
            }
        }
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] = offsetInWindow[0] - startX;
            offsetInWindow[1] = offsetInWindow[1] - startY;
        }
        // True only if the parent consumed some distance on either axis.
        if (consumed[0] == 0 && consumed[1] == 0) {
            return false;
        }
        return true;
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if (!this.nestedScrollingEnabled) {
            return false;
        }
        // Flings always go to the type 0 parent, and only through the plain ViewParent method.
        ViewParent parent = getNestedScrollParent(0);
        if (parent == null) {
            return false;
        }
        View target = this.view;
        try {
            return parent.onNestedFling(target, velocityX, velocityY, consumed);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedFling", e);
            return false;
        }
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (!this.nestedScrollingEnabled) {
            return false;
        }
        ViewParent parent = getNestedScrollParent(0);
        if (parent == null) {
            return false;
        }
        View target = this.view;
        try {
            return parent.onNestedPreFling(target, velocityX, velocityY);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedPreFling", e);
            return false;
        }
    }

    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        int[] iArr;
        if (!this.nestedScrollingEnabled) {
            return false;
        }
        ViewParent parent = getNestedScrollParent(type);
        if (parent == null) {
            return false;
        }
        // All four distances zero means nothing is forwarded; offsets are zeroed and false is
        // returned.
        if (dxConsumed == 0 && dyConsumed == 0 && dxUnconsumed == 0 && dyUnconsumed == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int startX = 0;
        int startY = 0;
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
        }
        // Only the scratch pair is reset. A caller-supplied array keeps its values and the
        // parent's share is added to them.
        if (consumed == null) {
            int[] iArr2 = this.tempNestedScrollOffsets;
            if (iArr2 == null) {
                int[] iArr3 = new int[2];
                this.tempNestedScrollOffsets = iArr3;
                iArr = iArr3;
            } else {
                iArr = iArr2;
            }
            iArr[0] = 0;
            iArr[1] = 0;
        } else {
            iArr = consumed;
        }
        int[] consumption = iArr;
        View target = this.view;
        if (parent instanceof NestedScrollListener) {
            ((NestedScrollListener) parent).onNestedScrollDispatch(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumption);
        } else {
            // A parent without NestedScrollListener is treated as taking all unconsumed distance,
            // so [0, 0] with dyUnconsumed 30 becomes [0, 30] whatever that parent does.
            consumption[0] = consumption[0] + dxUnconsumed;
            consumption[1] = consumption[1] + dyUnconsumed;
            if (parent instanceof NestedScrollCallbacks) {
                ((NestedScrollCallbacks) parent).onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            } else if (type == 0) {
                try {
                    parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedScroll", e);
                }
            }
        }
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] = offsetInWindow[0] - startX;
            offsetInWindow[1] = offsetInWindow[1] - startY;
        }
        // Returns true whenever a parent was found and any distance was non-zero, regardless of
        // what was consumed.
        return true;
    }

    public final ViewParent getNestedScrollParent(int type) {
        // Types other than 0 and 1 have no recorded parent and get null.
        if (type != 0) {
            if (type == 1) {
                return this.nonTouchNestedScrollParent;
            }
            return null;
        }
        return this.touchNestedScrollParent;
    }
}
