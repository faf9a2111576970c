/*
 * Handles add, remove and quantity choices for one menu product. Each choice is forwarded to the
 * handler's menu listener, and then the row's add-to-cart control is updated. The row holder,
 * product, view and quantity change are fixed at construction. listener must be a
 * MenuItemActionHandler, because all three callbacks cast it.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

public class MenuCartListener implements DialogFactory.QuantityListener {
    public final MenuViewHolder viewHolder;
    public final MenuViewHolder.ItemActionListener listener;
    public final ProductDbDto product;
    public final View view;
    public final QuantityChange quantityChange;

    public MenuCartListener(MenuViewHolder viewHolder, MenuViewHolder.ItemActionListener listener, ProductDbDto product, View view, QuantityChange quantityChange) {
        this.viewHolder = viewHolder;
        this.listener = listener;
        this.product = product;
        this.view = view;
        this.quantityChange = quantityChange;
    }

    @Override
    public void onAddToCart() {
        ((MenuItemActionHandler) listener).menuListener.addProduct(product);
        // The new quantity is read, after addProduct runs, from the productTableMap entry keyed by
        // the row's customization; this line needs that map and entry to exist.
        viewHolder.tvAddToCart.setInitialQuantity(viewHolder.productTableMap.get(AdminConstants.getCustomizationKeyValue(viewHolder.customization)).productTable.getQuantity());
        // Only configurable products get a full refresh of the row at its adapter position; other
        // products rely on the quantity set above.
        if (viewHolder.productTableMap != null && viewHolder.productTableMap.get(AdminConstants.getCustomizationKeyValue(viewHolder.customization)) != null && viewHolder.productTableMap.get(AdminConstants.getCustomizationKeyValue(viewHolder.customization)).getCustomization().getProductTypeId().equals("configurable")) {
            ((MenuItemActionHandler) listener).refreshItem(viewHolder.getAdapterPosition());
        }

    }

    @Override
    public void onRemoveFromCart() {
        // As in onAddToCart, the quantity is read after removeProduct runs, so the control shows
        // the updated count.
        ((MenuItemActionHandler) listener).menuListener.removeProduct(product);
        viewHolder.tvAddToCart.setInitialQuantity(viewHolder.productTableMap.get(AdminConstants.getCustomizationKeyValue(viewHolder.customization)).productTable.getQuantity());
    }

    @Override
    public void onQuantityChanged(int quantity) {
        ((MenuItemActionHandler) listener).menuListener.selectQuantity(product, quantity == 1);
        CustomizationTable customization = quantity == 1 ? viewHolder.customization : null;
        ((MenuItemActionHandler) listener).showQuantityChange(view, viewHolder.getAdapterPosition(), quantityChange, customization, null, null);
    }
}
