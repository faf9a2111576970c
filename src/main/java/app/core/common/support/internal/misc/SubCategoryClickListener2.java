package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

import java.util.ArrayList;

/**
 * Sends clicks to the host callback with the product, its adapter position and the holder's
 * subtypes.
 */
public final class SubCategoryClickListener2 implements View.OnClickListener {
    public final SubCategoryMenuViewHolder holder;
    public final SubCategoryMenuViewHolder.MenuCallback callback;

    @Override
    public final void onClick(View view) {
        SubCategoryMenuViewHolder holder = this.holder;
        SubCategoryMenuViewHolder.MenuCallback callback = this.callback;
        // Ignores clicks when there is no bound item or the holder has no adapter position (-1),
        // for example while it is being removed.
        if (holder.item != null && holder.getAdapterPosition() != -1) {
            ProductDbDto product = holder.item.product;
            int adapterPosition = holder.getAdapterPosition();
            ArrayList<AddressSubType> subTypes = holder.subTypes;
            ((SubCategoryMenuCallback) callback).host.onProductSelected(product, adapterPosition, subTypes);
        }
    }

    public SubCategoryClickListener2(SubCategoryMenuViewHolder holder, SubCategoryMenuViewHolder.MenuCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }
}
