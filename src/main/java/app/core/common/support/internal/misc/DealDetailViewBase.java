/*
 * Smooth scroller for a RecyclerView that brings the target item into view and aligns its top edge
 * with the top of the list.
 */
package app.core.common.support.internal.misc;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

public class DealDetailViewBase extends LinearSmoothScroller {
    public DealDetailViewBase(ProductHeaderFragment configurableProductDetailFragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        // -1 is LinearSmoothScroller.SNAP_TO_START, so the scroll stops with the child's top at
        // the parent's top.
        return -1;
    }
}
