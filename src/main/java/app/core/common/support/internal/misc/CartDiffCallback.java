/*
 * DiffUtil callback for the cart rows. CartTable rows match by id and compare through changes,
 * which also builds the payload. Other rows match by class and view type. FreeItems rows always
 * count as changed. The remaining rows are equal only when they are the same object.
 */
package app.core.common.support.internal.misc;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Tells the cart lists which rows stayed and what changed in them. A cart row is the same row
 * while its id is; the change payload lists what to redraw: 1 quantity, 2 customization, 3 price,
 * 5 availability, 6 name, 9 coupon.
 */
public class CartDiffCallback extends DiffUtil.ItemCallback<CartListItem> {

    @Override
    public boolean areItemsTheSame(CartListItem oldItem, CartListItem newItem) {
        // Example: two rows with id 12 are the same row even if their quantities differ.
        // areContentsTheSame then decides the redraw.
        if (oldItem instanceof CartTable && newItem instanceof CartTable) {
            return ((CartTable) oldItem).getId() == ((CartTable) newItem).getId();
        }
        // Example: two header objects of the same class and view type count as the same row.
        return oldItem.getClass() == newItem.getClass() && oldItem.getItemViewType() == newItem.getItemViewType();
    }

    @Override
    public boolean areContentsTheSame(CartListItem oldItem, CartListItem newItem) {
        if (oldItem instanceof CartTable && newItem instanceof CartTable) {
            return changes((CartTable) oldItem, (CartTable) newItem).isEmpty();
        }
        if (oldItem instanceof FreeItems) {
            // Returning false rebinds a FreeItems row on every diff, even when nothing changed.
            return false;
        }
        // The other rows (header, instructions, add-ons, billing) are drawn from what they carry.
        return oldItem == newItem;
    }

    @Override
    public Object getChangePayload(CartListItem oldItem, CartListItem newItem) {
        if (oldItem instanceof CartTable && newItem instanceof CartTable) {
            // DiffUtil asks for a payload only when the items match and the contents differ, so
            // for CartTable rows this list is never empty.
            return changes((CartTable) oldItem, (CartTable) newItem);
        }
        return null;
    }

    /**
     * Example: quantity 2 to 3 with a changed selling price gives [1, 3]. A rename alone gives
     * [6]. Codes 4, 7 and 8 are never added here.
     */
    public final ArrayList<Integer> changes(CartTable oldItem, CartTable newItem) {
        ArrayList<Integer> payload = new ArrayList<>();
        if (oldItem.getQuantity() != newItem.getQuantity()) {
            payload.add(1);
        }
        // Objects.equals treats null on both sides as equal, so a row with no customization data
        // before and after adds nothing.
        if (!Objects.equals(oldItem.getCustomization(), newItem.getCustomization())
                || !Objects.equals(oldItem.getTempCustomizationData(), newItem.getTempCustomizationData())) {
            payload.add(2);
        }
        if (oldItem.getSellingPrice() != newItem.getSellingPrice()) {
            payload.add(3);
        }
        if (oldItem.isNotAvailable() != newItem.isNotAvailable()) {
            payload.add(5);
        }
        if (!Objects.equals(oldItem.getName(), newItem.getName())) {
            payload.add(6);
        }
        if (oldItem.getCouponAppliedStatus() != newItem.getCouponAppliedStatus()) {
            payload.add(9);
        }
        return payload;
    }
}
