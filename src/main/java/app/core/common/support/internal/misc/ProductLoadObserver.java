/*
 * Handles a raw lookup result for the deal view model and posts one event per result. On success
 * the product's service list and day-slot flag are first filled in from the view model's
 * repository, then the product is posted. Otherwise the failure response goes to failureLiveData.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import java.util.Objects;

/**
 * Turns a product lookup result into a product event or a failure event on the deal view model.
 */
public final class ProductLoadObserver implements Observer {
    public final DealViewModel viewModel;

    public ProductLoadObserver(DealViewModel dealViewModel) {
        this.viewModel = dealViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        DealViewModel dealViewModel = this.viewModel;
        Result result = (Result) obj;
        // Throws if the observer was built with a null view model, before the result is read.
        Objects.requireNonNull(dealViewModel);
        if (result.isSuccessful()) {
            ProductRepository dealRepository = dealViewModel.repository;
            ProductDbDto product = (ProductDbDto) result.getData();
            Objects.requireNonNull(dealRepository);
            // A successful result can carry no product; the conversions are skipped, but the null
            // product is still posted.
            if (product != null) {
                product.setmServiceModeList(dealRepository.getServiceTypes(product.getServices()));
                product.setProductAvaliableSlot(dealRepository.isDaySlotAvailable(product.getAvailableDaySlot()));
            }
            // LiveData setValue requires the main thread, so this observer must be fed there.
            dealViewModel.productEvent.setValue(new Event(product));
        } else {
            dealViewModel.failureLiveData.setValue(new Event(result.getFailureResponse()));
        }
    }
}
