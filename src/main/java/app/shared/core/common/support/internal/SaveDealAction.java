/*
 * run builds one customization row from three sources: the deal product's ids and update time, the
 * menu, country and language from AppPreferences, and the picks and total from the selection and
 * the bundle helper. It then inserts the row through the component's DAO. The work is synchronous,
 * on whatever thread invokes the Action.
 */
package app.shared.core.common.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealRepository;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.EventBus;

/**
 * Keeps the deal's picks as the customer's last choices for it (off the main thread), the ones the
 * menu offers again.
 */
public final class SaveDealAction implements Action {
    public final DealRepository repository;
    public final ProductDbDto product;
    public final DealSelection selection;
    public final DealBundleHelper bundleHelper;

    public SaveDealAction(DealRepository repository, ProductDbDto product, DealSelection selection, DealBundleHelper bundleHelper) {
        this.repository = repository;
        this.product = product;
        this.selection = selection;
        this.bundleHelper = bundleHelper;
    }

    @Override
    public void run() {
        AppPreferences preferences = AppPreferences.getInstance();
        CustomizationTable table = new CustomizationTable();
        table.setProductId(product.getId());
        table.setCatId(product.getCatId());
        table.setParentId(product.getParentId());
        table.setMenuId(preferences.getMenuId());
        table.setMenuTempId(preferences.getMenuTempId());
        // The country path is stored upper-cased, so a path ab is saved as AB.
        table.setCountry(preferences.getCountryPath().toUpperCase());
        table.setLanguage(preferences.getLanguage());
        table.setProductTypeId(product.getTypeId());
        // bundleJson is stored as already-serialized text, while the details list is turned into
        // JSON here.
        table.setCustomization(selection.bundleJson);
        table.setCustomizationData(EventBus.toJsonCustomizationList(selection.details));
        // The selling price is the bundle helper's total at the moment of saving.
        table.setSellingPrice(bundleHelper.getTotalPrice());
        // The row carries the product's own update time, not the time of saving.
        table.setUpdatedAt(product.getUpdatedAt());
        // Runs after every field is set, so anything it derives from the row sees the final
        // values.
        table.setPrimaryId();
        repository.appComponent.database.getCustomizationTableDao().insert(table);
    }
}
