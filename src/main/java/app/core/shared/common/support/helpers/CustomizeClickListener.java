/*
 * Handles a tap on a sub-category menu row and sends it to the menu adapter, either as a plain
 * product click or as a pickup-mode request carrying the row's address types. Both fields are
 * fixed at construction. The holder's current item, address types and position are read at tap
 * time, so they reflect the most recent bind.
 */
package app.core.shared.common.support.helpers;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import app.core.common.support.internal.misc.MenuAdapter;

public final class CustomizeClickListener implements View.OnClickListener {
    /**
     * The row whose currentItem and availableAddressTypes decide which path a tap takes.
     */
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
        // MenuAdapter.
        if (holder.currentItem == null || holder.availableAddressTypes == null || holder.availableAddressTypes.size() <= 0) {
            ((MenuAdapter) menuCallback).onProductClick(holder.getAdapterPosition(), null, null);
        } else {
            ((MenuAdapter) menuCallback).menuListener.onPickupModeRequested(holder.currentItem.product, holder.getAdapterPosition(), holder.availableAddressTypes);
        }
    }

    public CustomizeClickListener(SubCategoryMenuViewHolder subCategoryMenuViewHolder, SubCategoryMenuViewHolder.MenuCallback menuCallback) {
        this.holder = subCategoryMenuViewHolder;
        this.listener = menuCallback;
    }
}
