/*
 * A smooth scroller for the product header's list that brings the target item to the top edge;
 * horizontal snapping keeps LinearSmoothScroller's default.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/**
 * Vertical snap direction is fixed. Only context reaches the superclass, and the fragment argument
 * is not stored.
 */
public class TabSmoothScroller extends LinearSmoothScroller {

    public TabSmoothScroller(@NonNull ProductHeaderFragment fragment, @NonNull Context context) {
        super(context);
    }

    // Snaps the target view to the start.
    @Override
    public int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START.
        return -1;
    }
}
