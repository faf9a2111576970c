package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

public final class ProductClickListener implements View.OnClickListener {
    public final SubCategoryMenuViewHolder holder;
    public final SubCategoryMenuViewHolder.MenuCallback listener;

    @Override
    public final void onClick(View view) {
        SubCategoryMenuViewHolder holder = this.holder;
        SubCategoryMenuViewHolder.MenuCallback menuCallback = this.listener;
        // -1 means the holder has no adapter position, for example during removal, so the click is
        // dropped.
        if (holder.getAdapterPosition() == -1) {
            return;
        }
        // With no item or no address types, the plain product click is sent with nulls; otherwise
        // the sub-type path gets the list. Either path casts the listener to
        // SubCategoryMenuCallback.
        if (holder.currentItem == null || holder.availableAddressTypes == null || holder.availableAddressTypes.size() <= 0) {
            ((SubCategoryMenuCallback) menuCallback).onProductClick(holder.getAdapterPosition(), null, null);
        } else {
            ((SubCategoryMenuCallback) menuCallback).menuListener.onSubTypeProductClick(holder.currentItem.product, holder.getAdapterPosition(), holder.availableAddressTypes);
        }
    }

    public ProductClickListener(SubCategoryMenuViewHolder subCategoryMenuViewHolder, SubCategoryMenuViewHolder.MenuCallback menuCallback) {
        this.holder = subCategoryMenuViewHolder;
        this.listener = menuCallback;
    }
}
