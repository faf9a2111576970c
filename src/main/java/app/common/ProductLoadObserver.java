/*
 * Observer tied to one pending product load. A result is either cached and opened with the link
 * data the observer was built with, or handed to the fragment's failure handling.
 */
package app.common;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Opens the product a link or a banner named once it has been loaded, or shows the failure.
 */
public final class ProductLoadObserver implements Observer {
    public final HomeFragment fragment;
    public final DeepLinkPickupData deepLinkData;
    public final int categoryId;
    public final int productId;

    public ProductLoadObserver(HomeFragment fragment, DeepLinkPickupData deepLinkData, int categoryId, int productId) {
        this.fragment = fragment;
        this.deepLinkData = deepLinkData;
        this.categoryId = categoryId;
        this.productId = productId;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        // A null result means nothing has arrived yet, so the progress dialog stays.
        if (result == null) {
            return;
        }
        // The dialog is hidden before either outcome, so both paths leave it closed.
        fragment.hideProgress();
        if (result.isSuccessful()) {
            // The category argument is null here, the mirror of SubcategoryObserver, which passes
            // a null product instead.
            fragment.cacheProductAndOpen(deepLinkData, (ProductDbDto) result.getData(), null);
        } else {
            fragment.handleFailure(result.getFailureResponse());
        }
    }
}
