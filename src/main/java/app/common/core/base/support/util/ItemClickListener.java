/*
 * When tapped, reads the row's binding adapter position and, for a bound row with a product, asks
 * the MenuAdapter's menuListener to start customising with the row's product, customization and
 * options.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A tap on the picture or the customise label of a menu row: the product opens with the size
 * and crust chosen on the row.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;

    public ItemClickListener(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // -1 means the holder is not bound to the adapter, for example while its row is removed;
        // such taps, and rows without a productItem, do nothing.
        int position = holder.getBindingAdapterPosition();
        // A size or crust the user left unpicked on the row falls back to the holder's default
        // option.
        if (position != -1 && holder.productItem != null) {
            ((MenuAdapter) listener).menuListener.onCustomize(position, holder.productItem.product, holder.customization,
                    holder.productItem.options, 
                holder.selectedSizeOption != null ? holder.selectedSizeOption : holder.defaultSizeOption,
                holder.selectedCrustOption != null ? holder.selectedCrustOption : holder.defaultCrustOption);
        }
    }
}
