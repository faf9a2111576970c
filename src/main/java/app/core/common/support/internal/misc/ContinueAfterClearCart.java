/*
 * Dialog action that, on confirm, empties the cart in memory and in the view model, clears the
 * address selection and saves the chosen location on the location fragment. Cancel does nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import java.util.List;

public class ContinueAfterClearCart implements DialogFactory.DialogActionListener {
    public final String areaName;
    public final String cityName;
    public final String countryCode;
    public final String storeName;
    public final AddressSheetListener presenter;

    public ContinueAfterClearCart(AddressSheetListener presenter, String countryCode, String cityName, String areaName, String storeName) {
        this.presenter = presenter;
        this.countryCode = countryCode;
        this.cityName = cityName;
        this.areaName = areaName;
        this.storeName = storeName;
    }

    @Override
    public void onPositive() {
        List<CartTable> list = this.presenter.fragment.cartItems;
        // The in-memory list may be null or already empty, and in that case clearing is skipped.
        if (list != null && list.size() > 0) {
            this.presenter.fragment.cartItems.clear();
        }
        LocationFragment locationFragment = this.presenter.fragment;
        // Any pending auto-open of the detail view is reset before the address changes.
        if (locationFragment.isAutoOpenDetail) {
            locationFragment.host.resetAutoOpenDetail();
        }
        this.presenter.fragment.viewModel.clearCart();
        this.presenter.fragment.viewModel.clearAddressSelection();
        // Saving comes last, after the cart and the address selection have been cleared.
        this.presenter.fragment.saveAddress(this.countryCode, this.cityName, this.areaName, this.storeName);
    }

    @Override
    public void onNegative() {
    }
}
