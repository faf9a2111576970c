/*
 * On a tap, checks that the row is bound and holds a product, then hands the product, the row
 * position and the holder's addressSubTypes to the MenuAdapter's menuListener.
 */
package app.common.core.base.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * A tap on the "available for" line of a product the current order mode does not offer: the
 * listener is asked to offer the modes that do.
 */
public final class ModesClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;
    public final MenuViewHolder.ItemActionListener listener;

    public ModesClickListener(MenuViewHolder holder, MenuViewHolder.ItemActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time; -1 means the row is no longer bound, and the tap is ignored.
        int position = holder.getBindingAdapterPosition();
        if (position != -1 && holder.productItem != null) {
            ((MenuAdapter) listener).menuListener.onPickupModeRequested(holder.productItem.product, position, holder.addressSubTypes);
        }
    }
}
