/*
 * Adds a deal item to the cart as a task, merging it into a matching cart line when it can. Cart
 * lines are fetched by the primary id that the deal repository derives from the selection's
 * category, or from its parent category when no category is set. A line whose customization
 * matches the item's, as judged by the repository, gets its quantity raised by one, is saved back
 * and is logged as an add-to-cart event. Otherwise, or when no lines exist, the repository adds a
 * new line with quantity one.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.dao.CartTableDao;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

public final class CartMergeRunnable implements ThrowingRunnable {
    public final DealRepository dealRepository;
    public final DealSelection selection;
    public final DealItem dealItem;

    public CartMergeRunnable(DealRepository dealRepository, DealSelection selection, DealItem dealItem) {
        this.dealRepository = dealRepository;
        this.selection = selection;
        this.dealItem = dealItem;
    }

    @Override
    public final void run() {
        DealRepository dealRepository = this.dealRepository;
        DealSelection selection = this.selection;
        DealItem dealItem = this.dealItem;
        CartTableDao cartDao = dealRepository.dataManager.database.cartTableDao();
        CategoryModel categoryModel = selection.category;
        List<CartTable> cartsByPrimaryId = cartDao.getCartsByPrimaryId(dealRepository.getPrimaryId(categoryModel == null ? selection.parentCategory : categoryModel));
        // A null or empty result goes straight to a new cart line.
        if (cartsByPrimaryId != null && cartsByPrimaryId.size() != 0) {
            // Bump the quantity of a cart line with the same customization, otherwise add a new line
            boolean merged = false;
            int i = 0;
            while (true) {
                if (i >= cartsByPrimaryId.size()) {
                    break;
                }
                CartTable cartTable = cartsByPrimaryId.get(i);
                // Both customizations must be non-empty to match, so an item without customization
                // never merges and always gets a new line.
                if (!AppUtils.isEmpty(dealItem.customization) && !AppUtils.isEmpty(cartTable.getCustomization()) && dealRepository.isSameCustomization(dealItem.customization, cartTable.getCustomization())) {
                    ViewUtils.increaseQuantity(cartTable, 1);
                    dealRepository.dataManager.database.cartTableDao().insert(cartTable);
                    AppUtils.logAddToCart(cartTable.getName(), cartTable.getProductId(), cartTable.getCatId(), cartTable.getSellingPrice(), dealRepository.dataManager.preferences.getCurrency(), 1);
                    merged = true;
                    // Only the first matching line is bumped.
                    break;
                }
                i++;
            }
            if (!merged) {
                dealRepository.addToCart(dealItem, selection, 1);
            }
        } else {
            dealRepository.addToCart(dealItem, selection, 1);
        }
    }
}
