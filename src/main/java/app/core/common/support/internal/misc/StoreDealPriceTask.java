/*
 * Builds one CustomizationTable row from the category, the current menu and locale preferences,
 * and the picked deal's JSON and details, then inserts it through the app database's DAO in a
 * single call.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.menu.CategoryModel;

/**
 * Keeps the sub-category deal's picks and price as the customer's last choices for its category
 * (off the main thread): the ones the menu row adds again and the deal screen opens with
 * (DealRepository.loadCategoryData).
 */
public final class StoreDealPriceTask implements ThrowingRunnable {
    public final DealRepository repository;
    public final CategoryModel category;
    public final DealSelection cartDetails;
    public final float totalPrice;

    public StoreDealPriceTask(DealRepository repository, CategoryModel category, DealSelection cartDetails, float totalPrice) {
        this.repository = repository;
        this.category = category;
        this.cartDetails = cartDetails;
        this.totalPrice = totalPrice;
    }

    @Override
    public final void run() {
        // Preferences are read when the task runs, not when it is created, so the row uses the
        // menu and language current at that time.
        AppPreferences preferences = repository.appComponent.appPreferences;
        CustomizationTable table = new CustomizationTable();
        // Kept under the category's key, where its cart lines and menu row are found.
        table.setProductId(category.getId());
        table.setCatId(category.getId());
        table.setParentId(category.getParentId());
        table.setMenuId(preferences.getMenuId());
        table.setMenuTempId(preferences.getMenuTempId());
        table.setCountry(preferences.getCountryPath().toUpperCase());
        table.setLanguage(preferences.getLanguage());
        table.setProductTypeId("SUB_CATEGORY");
        // cartDetails must be non-null; its bundle JSON and serialized detail list are stored as
        // given.
        table.setCustomization(cartDetails.bundleJson);
        table.setCustomizationData(EventBus.toJsonCustomizationList(cartDetails.details));
        // totalPrice is stored exactly as passed; this task does not compute it.
        table.setSellingPrice(totalPrice);
        table.setUpdatedAt(category.getUpdatedAt());
        table.setPrimaryId();
        repository.appComponent.database.getCustomizationTableDao().insert(table);
    }
}
