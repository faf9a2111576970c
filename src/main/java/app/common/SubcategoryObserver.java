/*
 * Observer tied to one pending subcategory load; it carries the link data to hand on once the
 * result arrives.
 */
package app.common;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Opens a subcategory loaded for a banner or a link, or shows why it could not be loaded.
 */
public final class SubcategoryObserver implements Observer {
    public final HomeFragment fragment;
    public final DeepLinkPickupData deepLinkData;
    public final int productId;

    public SubcategoryObserver(HomeFragment fragment, DeepLinkPickupData deepLinkData, int productId) {
        this.fragment = fragment;
        this.deepLinkData = deepLinkData;
        this.productId = productId;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        // Until a result arrives nothing changes, and the progress dialog stays.
        if (result == null) {
            return;
        }
        // The dialog is closed before either branch.
        fragment.hideProgress();
        if (result.isSuccessful()) {
            // The subcategory goes to cacheProductAndOpen with a null product, the mirror of
            // ProductLoadObserver, which passes a null category.
            fragment.cacheProductAndOpen(deepLinkData, null, (CategoryModel) result.getData());
        } else {
            fragment.handleFailure(result.getFailureResponse());
        }
    }
}
