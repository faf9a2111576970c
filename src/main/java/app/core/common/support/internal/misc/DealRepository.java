/*
 * Extends CartRepository with the cart operations of the deal screens and reuses its key building,
 * JSON comparison and async save helpers. Writes go through updateCartAsync and
 * saveCustomizedCartAsync. loadCategoryData reads the stored choices for a category on the io
 * scheduler and posts them into the caller's live data.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;

/**
 * The cart work of the deal screens: a deal line as its steps were filled, a line put back as it
 * was, and a product as its last choices make it.
 */
public class DealRepository extends CartRepository {

    public static final String TAG = "DealRepository";

    public DealRepository(AppComponent appComponent) {
        super(appComponent);
    }

    public String getPrimaryId(ProductDbDto product) {
        return buildProductKey(product);
    }

    public boolean isSameCustomization(String first, String second) {
        try {
            // Any runtime failure during the comparison, such as unreadable JSON, counts as not
            // the same.
            return isJsonEqual(first, second);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * One more line like the one given, as a new line (off the main thread).
     */
    public void addCartItem(CartTable cartTable) {
        // The given object is changed in place, so the caller's copy also ends with id 0 and
        // quantity 1.
        cartTable.setId(0);
        cartTable.setQuantity(1);
        updateCartAsync(cartTable);
    }

    /**
     * One of the product as its last choices make it (off the main thread).
     */
    public void addCustomizedToCart(ProductDbDto product, CustomizationTable customization) {
        saveCustomizedCartAsync(product, customization);
    }

    public static void fillDeal(CartTable line, DealSelection selection, DealBundleHelper bundleHelper) {
        // Both setCustomization overloads run: first the flag, then the deal's cart JSON taken
        // from the selection.
        line.setCustomization(true);
        line.setCustomization(selection.bundleJson);
        line.setCustomizationData(EventBus.toJsonCustomizationList(selection.details));
        // The price is the deal's special original price plus every picked link's extra, as
        // computed by the bundle helper.
        line.setSellingPrice(bundleHelper.getTotalPrice());
    }

    /**
     * The choices stored for the category, read off the main thread and posted as an event (an
     * event with no data when there are none).
     */
    public void loadCategoryData(MutableLiveData<Event<CustomizationTable>> liveData, CategoryModel category) {
        Completable.fromAction(() -> {
            CustomizationTable table = null;
            if (category != null) {
                // Without a category no lookup runs, but an event holding null is still posted.
                table = appComponent.database.getCustomizationTableDao().getCustomizationByPrimaryId(categoryCustomizationKey(category));
            }
            // postValue is used because this runs on an io thread, not the main thread.
            liveData.postValue(new Event<>(table));
        }).subscribeOn(Schedulers.io).subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
    }
}
