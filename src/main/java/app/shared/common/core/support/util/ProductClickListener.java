package app.shared.common.core.support.util;

import android.view.View;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryListFragment;
import com.sydevan.me.ui.productdetail.subcategory.viewholder.SubCategoryItemConfigureViewHolder;

/**
 * A tap on a configurable sub-category product's picture or customize label asks the deal screen
 * to open the product's own screen.
 */
public final class ProductClickListener implements View.OnClickListener {
    public final SubCategoryItemConfigureViewHolder holder;
    public final View itemView;

    public ProductClickListener(SubCategoryItemConfigureViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        if (holder.getAdapterPosition() != -1 && holder.product != null
                && holder.product.getConfigurableProductOptions() != null && !holder.product.getConfigurableProductOptions().isEmpty()) {
            ((SubCategoryListFragment) holder.listener).callbacks.onProductCheckChanged(holder.product, true);
        }
    }
}
