/*
 * Serves one product's saved choices to the product screens through live data. The product loading
 * and tracking come from the deal view model. A null value on customizationData covers three
 * cases: no product, nothing read, or a failed read.
 */
package app.core.data.common.shared.util;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import app.core.common.support.internal.misc.DealViewModel;
import app.core.common.support.internal.misc.ProductRepository;

/**
 * The product screens' view model: the deal view model's product loading and tracking, and the
 * customer's last choices for a product.
 */
public class ProductDetailViewModel extends DealViewModel {

    /**
     * Observers on the main thread receive the saved row for the product last passed to
     * loadCustomization, or null.
     */
    public final MutableLiveData<CustomizationTable> customizationData = new MutableLiveData<>();

    public ProductDetailViewModel(ProductRepository repository) {
        super(repository);
    }

    /**
     * Reads the last choices kept for the product off the main thread; a screen opened without
     * its product gets none.
     */
    public void loadCustomization(ProductDbDto product) {
        // A missing product is answered synchronously with setValue, so this path must be called
        // on the main thread.
        if (product == null) {
            customizationData.setValue(null);
            return;
        }
        // The key is built on the calling thread before the background read starts.
        String key = repository.buildProductKey(product);
        // The read runs on an io thread, so postValue is used there. The error handler instead
        // hops back to the main looper before setValue(null), since setValue is only legal on the
        // main thread.
        Completable.fromAction(() -> customizationData.postValue(
                repository.database.getCustomizationTableDao().getCustomizationByPrimaryId(key)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> new Handler(Looper.getMainLooper()).post(() -> customizationData.setValue(null)));
    }
}
