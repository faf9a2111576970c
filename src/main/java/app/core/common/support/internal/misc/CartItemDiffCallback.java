/*
 * A DiffUtil item callback for lists whose entries are MenuItem objects. Two entries are the same
 * item when their product ids match, and have the same contents when MenuItem.equals says so. When
 * contents differ, getChangePayload returns a list of integer codes for what changed: 1 for carts,
 * 6 for the previously-ordered flag, 4 for the favorite flag, 5 for the name and 2 for the
 * customization. Every object passed in must be a MenuItem, or the casts throw ClassCastException.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.ArrayList;
import java.util.List;

public class CartItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Identity rests on the product id alone, so an entry whose carts, flags or name change stays
     * the same item and goes on to the contents check.
     */
    @Override
    public boolean areItemsTheSame(Object object, Object object2) {
        MenuItem oldItem = (MenuItem) object;
        MenuItem menuItem = (MenuItem) object2;
        if (oldItem.product.getId() == 5396 && menuItem.product.getId() == 5396) {
            Log.d("TAG", "areContentsTheSame: ");
        }
        if (oldItem.product.getId() == menuItem.product.getId()) {
            return true;
        }
        return false;
    }

    /**
     * Codes are added in a fixed order (1, 6, 4, 5, 2), and a code can appear more than once. For
     * example, a favorite toggle plus a renamed product gives [4, 5].
     */
    @Override
    public Object getChangePayload(Object object, Object object2) {
        MenuItem oldItem = (MenuItem) object;
        MenuItem newItem = (MenuItem) object2;
        ArrayList<Integer> payload = new ArrayList<>();
        List<CartTable> oldCarts = oldItem.carts;
        // Exactly one null cart list adds 1 (old non-null with new null here, the reverse in the
        // inner else). Both null adds nothing. Both present goes on to the size and quantity
        // checks.
        if (oldCarts == null || newItem.carts != null) {
            List<CartTable> newCarts = newItem.carts;
            if (newCarts == null || oldCarts != null) {
                if (oldCarts != null && newCarts != null) {
                    if (oldCarts.size() != newItem.carts.size()) {
                        payload.add(1);
                    } else {
                        // Quantities are compared index by index, so each differing position adds
                        // its own 1. For example, quantities [1, 2] becoming [2, 3] give [1, 1].
                        for (int index = 0; index < oldItem.carts.size(); ++index) {
                            CartTable oldCart = oldItem.carts.get(index);
                            CartTable newCart = newItem.carts.get(index);
                            if (oldCart.getQuantity() != newCart.getQuantity()) {
                                payload.add(1);
                            }
                        }
                    }
                }
            } else {
                payload.add(1);
            }
        } else {
            payload.add(1);
        }
        ProductTable oldProduct = oldItem.productTable;
        // A productTable that appears or disappears counts as a change. Both null adds nothing.
        // Both present adds 6 only when isPreviousOrdered differs.
        if (oldProduct == null || newItem.productTable != null) {
            ProductTable newProduct = newItem.productTable;
            if (newProduct != null && oldProduct == null
                    || newProduct != null && oldProduct != null && oldProduct.isPreviousOrdered() != newItem.productTable.isPreviousOrdered()) {
                payload.add(6);
            }
        } else {
            payload.add(6);
        }
        ProductTable oldFavoriteProduct = oldItem.productTable;
        // Same presence-or-flag pattern as above, applied to isFavorite, so a productTable that
        // appears or disappears adds both 6 and 4.
        if (oldFavoriteProduct == null || newItem.productTable != null) {
            ProductTable newFavoriteProduct = newItem.productTable;
            if (newFavoriteProduct != null && oldFavoriteProduct == null
                    || newFavoriteProduct != null && oldFavoriteProduct != null && oldFavoriteProduct.isFavorite() != newItem.productTable.isFavorite()) {
                payload.add(4);
            }
        } else {
            payload.add(4);
        }
        // Calls equals on the old name, so the old product's name must be non-null.
        if (!oldItem.product.getName().equals(newItem.product.getName())) {
            payload.add(5);
        }
        CustomizationTable oldCustomization = oldItem.customization;
        // Both null, or both present and equal, returns without 2. A customization on only one
        // side, or two unequal ones, falls through to add 2. The returned list is empty, not null,
        // when nothing changed.
        if (oldCustomization == null || newItem.customization != null) {
            CustomizationTable newCustomization = newItem.customization;
            if ((newCustomization == null || oldCustomization != null)
                    && (newCustomization == null || oldCustomization == null || oldCustomization.equals(newCustomization))) {
                return payload;
            }
        }
        payload.add(2);
        return payload;
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched, and asks getChangePayload
     * when it returns false.
     */
    @Override
    public boolean areContentsTheSame(Object object, Object object2) {
        MenuItem oldItem = (MenuItem) object;
        MenuItem menuItem = (MenuItem) object2;
        if (oldItem.product.getId() == 5396 && menuItem.product.getId() == 5396) {
            Log.d("TAG", "areContentsTheSame: ");
        }
        if (oldItem.equals(menuItem)) {
            return true;
        }
        return false;
    }
}
