/*
 * Task that serves a category's customization from the local cache while it is current and
 * otherwise signals it as stale and refetches it. It finds the cached row by the repository's
 * primary id for the category and compares update stamps to choose.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;

public final class CustomizationLoadTask implements ThrowingRunnable {

    public final DealRepository repository;

    public final CategoryModel category;

    public final EventLiveData callback;


    public CustomizationLoadTask(
        DealRepository repository,
        CategoryModel category,
        EventLiveData callback
    ) {
        this.repository = repository;
        this.category = category;
        this.callback = callback;
    }

    public final void run() {
        CustomizationTableDao dao = this.repository.dataManager.database.customizationDao();
        CategoryModel category = this.category;
        EventLiveData callback = this.callback;
        CustomizationTable customizationTable = dao.getCustomizationByPrimaryId(this.repository.getPrimaryId(category));
        if (customizationTable != null) {

            String updatedAt = customizationTable.getUpdatedAt();
            String categoryUpdatedAt = category.getUpdatedAt();

            // Stamps are compared ignoring case; a match posts the cached row to the callback.
            if (updatedAt.equalsIgnoreCase(categoryUpdatedAt)) {
                ViewUtils.postCustomization(customizationTable, callback);
            } else {
                // For a stale row, an event with null data is posted first, then fresh
                // customization and product details are fetched.
                Event<CustomizationTable> customizationTableEvent = new Event<>(
                    null
                );
                callback.post(customizationTableEvent);
                repository.fetchCustomization(null, category);
                repository.fetchProductDetails(null, category);
            }
        } else {
            // With no cached row, postCustomization is called with null.
            ViewUtils.postCustomization(customizationTable, callback);
        }
    }
}
