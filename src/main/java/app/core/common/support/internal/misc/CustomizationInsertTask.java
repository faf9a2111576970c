/*
 * Task that records one product's chosen customization in the local database. It copies ids from
 * the product, the menu, country and language from the presenter's stored preferences, the selling
 * price, and the customization's value and data, then inserts the finished CustomizationTable row
 * through the customization DAO as its last step.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.Objects;

public final class CustomizationInsertTask implements ThrowingRunnable {

    public final ProductPresenter presenter;

    public final ProductDbDto product;

    public final ProductCustomizationBuilder customization;

    public final PriceData price;


    public CustomizationInsertTask(
        ProductPresenter presenter,
        ProductDbDto product,
        ProductCustomizationBuilder customization,
        PriceData price
    ) {
        this.presenter = presenter;
        this.product = product;
        this.customization = customization;
        this.price = price;
    }

    public final void run() {
        ProductPresenter presenter = this.presenter;
        ProductDbDto product = this.product;
        ProductCustomizationBuilder customization = this.customization;
        PriceData price = this.price;
        // Fails fast on a missing presenter before any row is built; the other three inputs are
        // not checked and fail at their first use.
        Objects.requireNonNull(presenter);
        CustomizationTable table = new CustomizationTable();
        table.setProductId(product.getId());
        table.setCatId(product.getCatId());
        table.setMenuId(presenter.dataManager.preferences.getMenuId());
        table.setMenuTempId(presenter.dataManager.preferences.getMenuTempId());
        table.setCustomization(customization.value);
        table.setProductTypeId(product.getTypeId());
        table.setSellingPrice(price.getSellingPrice());
        // The country is stored upper-cased, whatever case the preference holds.
        table.setCountry(presenter.dataManager.preferences.getCountry().toUpperCase());
        table.setLanguage(presenter.dataManager.preferences.getLanguage());
        table.setParentId(product.getParentId());
        table.setPrimaryId();
        table.setUpdatedAt(product.getUpdatedAt());
        // The customization's structured data is stored as a JSON string.
        table.setCustomizationData(JsonUtils.toJson(customization.data));
        presenter.dataManager.database.customizationDao().insert(table);
    }
}
