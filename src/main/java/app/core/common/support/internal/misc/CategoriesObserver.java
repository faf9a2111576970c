/*
 * Rebuilds the owner's category-to-products cache from each stored menu, updates the menu info
 * from its config, and then publishes the menu's categories.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

/**
 * Takes the stored menu as it changes: its sync details, its products by category id, and its
 * categories, which it publishes. No menu stored yet publishes null.
 */
public final class CategoriesObserver implements Observer<ConfigHolder> {
    public final HomeDataCache owner;

    public CategoriesObserver(HomeDataCache owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(ConfigHolder menu) {
        if (menu == null) {
            owner.categoriesLiveData.setValue(null);
            return;
        }
        if (menu.config != null) {
            owner.setMenuInfo(menu.config);
        }
        // The cache is cleared before it is refilled, so categories dropped from the menu do not
        // keep their products.
        owner.clearProductCache();
        if (menu.entries != null) {
            for (CategoryData entry : menu.entries) {
                // Entries missing a category or products are not cached, but they are still
                // published below.
                if (entry.category != null && entry.menus != null) {
                    owner.cachedProducts.put(entry.category.id, entry.menus);
                }
            }
        }
        // All entries are published, including any that were skipped for caching.
        owner.categoriesLiveData.setValue(menu.entries);
    }
}
