/*
 * Handles a tap on a step's "none" card: it marks the step as answered and sets every add-on of
 * the step to zero in the deal. It then has the deal list redraw.
 */
package app.core.main.shared.common.util;

import android.view.View;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealListFragment;
import com.sydevan.me.ui.productdetail.deal.viewholder.DealItemSimpleViewHolder;

import app.core.common.support.internal.misc.DealProductAdapter;

/**
 * The card on top of an add-on step that takes none of its add-ons: choosing it takes every
 * add-on of the step back out of the deal.
 */
public final class AddonClickListener implements View.OnClickListener {
    public final DealItemSimpleViewHolder holder;
    public final DealProductAdapter.DealAdapterListener listener;

    public AddonClickListener(DealItemSimpleViewHolder holder, DealProductAdapter.DealAdapterListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A holder that is not bound to a link with a deal helper has no step to clear, so the tap
        // does nothing.
        if (holder.links == null || holder.links.getDealListHelperUtil() == null) {
            return;
        }
        BundleProductOptions step = holder.links.getDealListHelperUtil().bundleOption;
        // The step counts as answered even though nothing is picked from it.
        step.isAddonSelected = true;
        for (ProductLinks link : step.getProductLinksList()) {
            if (link.getDealListHelperUtil() != null) {
                link.getDealListHelperUtil().selection.quantity = 0;
            }
        }
        // The adapter's listener is expected to be the deal list screen itself. It redraws only
        // after all quantities are zero, so every row shows the cleared state.
        DealListFragment fragment = (DealListFragment) listener;
        fragment.refresh();
        fragment.callbacks.onLoadingChanged(true);
    }
}
