/*
 * Turns a tap on a menu row's pickup-modes control into a pickup-mode request on the menu
 * adapter's menu listener. Unlike the customize path, it sends the request whenever an item is
 * bound, even when the address-type list is null or empty, and passes that list as it is.
 */
package app.core.shared.common.support.helpers;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import java.util.ArrayList;

import app.core.common.support.internal.misc.MenuAdapter;

/**
 * Sends clicks to the host callback with the product, its adapter position and the holder's
 * subtypes.
 */
public final class ModesClickListener implements View.OnClickListener {
    public final SubCategoryMenuViewHolder holder;
    public final SubCategoryMenuViewHolder.MenuCallback callback;

    @Override
    public final void onClick(View view) {
        SubCategoryMenuViewHolder holder = this.holder;
        SubCategoryMenuViewHolder.MenuCallback callback = this.callback;
        // Ignores clicks when there is no bound item or the holder has no adapter position (-1),
        // for example while it is being removed.
        if (holder.currentItem != null && holder.getAdapterPosition() != -1) {
            ProductDbDto product = holder.currentItem.product;
            int adapterPosition = holder.getAdapterPosition();
            // The holder's own list reference is passed without copying, and it may be null or
            // empty here.
            ArrayList<AddressSubType> subTypes = holder.availableAddressTypes;
            ((MenuAdapter) callback).menuListener.onPickupModeRequested(product, adapterPosition, subTypes);
        }
    }

    public ModesClickListener(SubCategoryMenuViewHolder holder, SubCategoryMenuViewHolder.MenuCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }
}
