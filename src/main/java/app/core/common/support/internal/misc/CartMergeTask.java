/*
 * Merges a newly saved cart line into the cart rows sharing the product's primary id. If another
 * row has an equivalent non-empty customization, that row gets the new line's quantity added and
 * is saved, and the new line is deleted; otherwise the new line is given the customization data
 * and inserted. When the lookup returns null or no rows, nothing is written or deleted.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.dao.CartTableDao;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

public final class CartMergeTask implements ThrowingRunnable {
   public final DealRepository repository;

   public final MenuSectionData product;

   public final CartTable cart;

   public final CustomizationState customization;

   public CartMergeTask(DealRepository repository, MenuSectionData product, CartTable cart, CustomizationState customization) {
      this.repository = repository;
      this.product = product;
      this.cart = cart;
      this.customization = customization;
   }

   public final void run() {
      DealRepository repository = this.repository;
      MenuSectionData product = this.product;
      CartTable cart = this.cart;
      CustomizationState customization = this.customization;
      CartTableDao dao = repository.dataManager.database.cartTableDao();
      CategoryModel section = product.section;
      // The section is preferred; a null section falls back to the subcategory for the primary id.
      List<CartTable> carts = dao.getCartsByPrimaryId(repository.getPrimaryId(section == null ? product.subCategory : section));
      if (carts != null && carts.size() > 0) {
         boolean merged = false;
         int index = 0;

         while(true) {
            if (index >= carts.size()) {
               merged = false;
               break;
            }

            CartTable existing = carts.get(index);
            // An existing line with the same customization absorbs the new quantity.
            if (existing.getId() != cart.getId() && !StringUtils.isEmpty(customization.customization) && !StringUtils.isEmpty(existing.getCustomization()) && repository.isSameCustomization(customization.customization, existing.getCustomization())) {
               // Example: an existing quantity of 2 and a new quantity of 3 leave the existing row
               // at 5.
               existing.setQuantity(existing.getQuantity() + cart.getQuantity());
               repository.dataManager.database.cartTableDao().insert(existing);
               merged = true;
               break;
            }

            ++index;
         }

         if (!merged) {
            cart.setCustomization(customization.customization);
            cart.setCustomizationData(EventBus.toJson(customization.customizationData));
            cart.setCustomization(customization.customized);
            List<CustomizationDetailData> details = customization.detailList;
            // The selling price comes from the first detail only; with a null or empty list the
            // cart keeps its current price.
            if (details != null && details.size() > 0) {
               cart.setSellingPrice(customization.detailList.get(0).getSellingPrice());
            }

            repository.dataManager.database.cartTableDao().insert(cart);
         } else {
            // Deleting the new line after the merge keeps its quantity from being counted twice.
            repository.dataManager.database.cartTableDao().deleteCart(cart.getId());
         }
      }

   }
}
