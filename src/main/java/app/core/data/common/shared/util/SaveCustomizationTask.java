/*
 * Builds a CustomizationTable row from the product, the current menu and locale preferences, and
 * the customer's choices, then inserts it synchronously. The Action must be run on a background
 * scheduler. The product, the customization and its detailData must be non-null, or run throws
 * before anything is written.
 */
package app.core.data.common.shared.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.Collections;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.EventBus;

/**
 * Keeps the customer's last choices for the product (off the main thread), the ones the menu
 * offers again and the product screen opens with when asked to customize again. An edit of a cart
 * line keeps them too.
 */
public final class SaveCustomizationTask implements Action {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartCustomization customization;
    public final boolean editMode;

    public SaveCustomizationTask(CartRepository repository, ProductDbDto product, CartCustomization customization, boolean editMode) {
        this.repository = repository;
        this.product = product;
        this.customization = customization;
        this.editMode = editMode;
    }

    @Override
    public void run() {
        // Preferences are read when run executes, not when the task is built. The row records the
        // menu, country and language current at save time.
        AppPreferences preferences = AppPreferences.getInstance();
        CustomizationTable table = new CustomizationTable();
        table.setProductId(product.getId());
        table.setCatId(product.getCatId());
        table.setParentId(product.getParentId());
        table.setMenuId(preferences.getMenuId());
        table.setMenuTempId(preferences.getMenuTempId());
        // The country path is stored upper-cased, so rows written here carry the country in
        // capitals whatever case the preference holds.
        table.setCountry(preferences.getCountryPath().toUpperCase());
        table.setLanguage(preferences.getLanguage());
        table.setProductTypeId(product.getTypeId());
        table.setCustomization(customization.customization);
        // The single detail entry is wrapped in a one-element list because the JSON helper takes a
        // list. The stored data is therefore always a list of one.
        table.setCustomizationData(EventBus.toJsonCustomizationList(Collections.singletonList(customization.detailData)));
        table.setSellingPrice(customization.detailData.getSellingPrice());
        table.setUpdatedAt(product.getUpdatedAt());
        // setPrimaryId takes no value, so any key it sets comes from the row's own fields. Keep it
        // after every setter above.
        table.setPrimaryId();
        // A synchronous DAO write. Room refuses it on the main thread by default, which is why
        // this runs as a background Action.
        repository.appComponent.database.getCustomizationTableDao().insert(table);
    }
}
