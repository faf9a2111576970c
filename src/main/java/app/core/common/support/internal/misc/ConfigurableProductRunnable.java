/*
 * Task that, for a product of type configurable, builds a ProductConfiguration and hands it to the
 * product's helper listener, then posts the product as an event.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;

public final class ConfigurableProductRunnable implements ThrowingRunnable {
    public final EventLiveData productEvent;
    public final ProductDbDto product;

    public ConfigurableProductRunnable(ProductDbDto product, EventLiveData productEvent) {
        this.product = product;
        this.productEvent = productEvent;
    }

    @Override
    public final void run() {
        ProductDbDto product = this.product;
        EventLiveData productEvent = this.productEvent;
        SubCategoryListHelperUtil subCategoryListHelperUtil = product.getSubCategoryListHelperUtil();
        // The type check ignores case, so "Configurable" also matches; other types skip straight
        // to posting.
        if (subCategoryListHelperUtil.currentProduct.getTypeId().equalsIgnoreCase("configurable")) {
            ProductConfiguration configuration = new ProductConfiguration();
            configuration.setup(false, subCategoryListHelperUtil.currentProduct);
            subCategoryListHelperUtil.listener.onConfigurableProduct(subCategoryListHelperUtil, configuration);
        }
        String tag = SubCategoryListHelperUtil.TAG;
        Log.d(tag, "addConfigurableProduct: ");
        // Posted for every product, configurable or not, so observers always get an event.
        productEvent.postValue(new Event(product));
    }
}
