package app.core.common.support.internal.misc;

import android.content.Context;

import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;

public class DealDetailViewBase extends SnapSmoothScroller {
    public DealDetailViewBase(DealConfigurableProductDetailFragment configurableProductDetailFragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapDirection() {
        return -1;
    }
}
