package app.core.data.common.shared.util;

import com.google.android.material.appbar.AppBarLayout;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/**
 * Follows the product screen's header as it folds: fully folded, the back and reset buttons are
 * raised and the small title shows; any other offset flattens them and hides the title.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final ProductHeaderFragment fragment;

    public AppBarOffsetListener(ProductHeaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (fragment.getView() == null) {
            return;
        }
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            fragment.enableReset();
        } else {
            fragment.disableReset();
        }
    }
}
