/*
 * Bridges quantity events from a cart dialog to the menu row that opened it: each event updates
 * the product through the listener's callback and adjusts the row's tvAddToCart counter, or asks
 * the listener to refresh the row or change its quantity. All six references are fixed at
 * construction. Every handler casts the listener to SubCategoryMenuCallback, so any other
 * MenuCallback implementation throws ClassCastException on the first event.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.SubCategoryMenuViewHolder;

public class AddToCartListener implements CartDialogManager.QuantityListener {
        public final SubCategoryMenuViewHolder holder;
        public final SubCategoryMenuViewHolder.MenuCallback listener;
        public final ProductDbDto product;
        public final View view;
        public final QuantityChange change;
        public final CustomizationTable customization;

        public AddToCartListener(SubCategoryMenuViewHolder holder,
                          SubCategoryMenuViewHolder.MenuCallback listener,
                          ProductDbDto product, View view,
                          QuantityChange change,
                          CustomizationTable customization) {
          this.holder = holder;
          this.listener = listener;
          this.product = product;
          this.view = view;
          this.change = change;
          this.customization = customization;
        }

        @Override
        public void onAdd() {
          ((SubCategoryMenuCallback) this.listener).callback.addProduct(this.product);
          // The product is added through the callback first, then the baseline is set one below
          // the current count; for example, a counter showing 3 gets a baseline of 2.
          holder.tvAddToCart.setInitialQuantity(holder.tvAddToCart.getQuantity() - 1);
          ((SubCategoryMenuCallback) this.listener).refreshPosition(holder.getAdapterPosition());
        }

        @Override
        public void onRemove() {
          holder.tvAddToCart.setInitialQuantity(holder.tvAddToCart.getQuantity() - 1);
          ((SubCategoryMenuCallback) this.listener).callback.removeProduct(this.product);
        }

        @Override
        public void onQuantityChanged(int quantity) {
          ((SubCategoryMenuCallback) this.listener).callback.updateProduct(this.product, true);
          ((SubCategoryMenuCallback) this.listener).changeQuantity(this.view, holder.getAdapterPosition(), this.change, this.customization, null, null);
        }
      }
