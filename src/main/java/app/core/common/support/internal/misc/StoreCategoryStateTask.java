/*
 * Runs one database transaction through the repository's helper: it looks up the category's stored
 * product row by the category customization key, builds one from the current menu and locale
 * settings if none exists, then sets its customization flag and writes it back.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

/**
 * Marks the sub-category deal's category customized (off the main thread), so its menu row reads
 * "Customized" and adds the stored choices; a category with no stored row gets one, its quantity
 * from its cart lines. An edit of the deal's cart line marks it too.
 */
public final class StoreCategoryStateTask implements ThrowingRunnable {
    public final DealRepository repository;
    public final CategoryModel category;
    public final boolean isEditMode;

    public StoreCategoryStateTask(DealRepository repository, CategoryModel category, boolean isEditMode) {
        this.repository = repository;
        this.category = category;
        this.isEditMode = isEditMode;
    }

    @Override
    public final void run() {
        // One transaction, so the cart line saved beside it cannot write the row in between.
        repository.dbHelper.runInTransaction(() -> {
            // Both the product row and the cart lines are looked up under this one key.
            String key = repository.categoryCustomizationKey(category);
            ProductTable state = repository.dbHelper.getProductTableDao().getProductByPrimaryId(key);
            if (state == null) {
                AppPreferences preferences = repository.appComponent.appPreferences;
                int quantity = 0;
                List<CartTable> lines = repository.dbHelper.getCartTableDao().getCartsByPrimaryId(key);
                // A null list counts as no lines, so the quantity stays 0; for lines of 2 and 1 it
                // becomes 3.
                if (lines != null) {
                    for (CartTable line : lines) {
                        quantity += line.getQuantity();
                    }
                }
                state = new ProductTable();
                state.setProductId(category.getId());
                state.setParentId(category.getParentId());
                state.setCatId(category.getId());
                state.setMenuId(preferences.getMenuId());
                state.setMenuTempId(preferences.getMenuTempId());
                state.setFavorite(false);
                state.setQuantity(quantity);
                state.setPreviousOrdered(false);
                // getCountryPath must not be null, since toUpperCase is called on it.
                state.setCountry(preferences.getCountryPath().toUpperCase());
                state.setLanguage(preferences.getLanguage());
                state.setPrimaryId();
            }
            // The flag is set on found and new rows alike, and the same insert writes either one.
            state.setCustomization(true);
            repository.dbHelper.getProductTableDao().insert(state);
        });
    }
}
