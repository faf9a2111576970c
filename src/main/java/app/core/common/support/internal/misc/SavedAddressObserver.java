package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * Observer for the saved {@link Address} of a {@link LocationFragment}.
 *
 * <p>Dismisses the address sheet, records the address change and then
 * routes to the fragment's host according to the screen's mode
 * (checkout, cart, menu or default).
 */
public final class SavedAddressObserver implements Observer {

    public final LocationFragment fragment;
    public final HomeViewModel presenter;

    public SavedAddressObserver(LocationFragment fragment, HomeViewModel presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Object value) {
        final LocationFragment self = fragment;
        final HomeViewModel currentPresenter = presenter;

        // The observed value must be an Address; any other type fails this cast.
        Address address = (Address) value;

        // Dismissing with state loss allowed avoids an IllegalStateException if the fragment state
        // has already been saved.
        if (self.addressBottomSheet != null && self.addressBottomSheet.isAdded()) {
            self.addressBottomSheet.dismissAllowingStateLoss();
        }

        AppPreferences.getInstance().setDeepLinkExtraDetails("");
        self.hideLoading();
                self.viewModel.logSelectDeliveryAddress(self.savedAddress, address, true);

        if (self.host != null) {
            self.host.setSearchEnabled(false);
        }

        // The checkout, cart and menu flags are checked in that order, and the first one set
        // decides the route.
        if (self.isForCheckout) {
            // Select the address only if the cart has items and the address belongs to the current menu
            boolean cartStillHasItems = self.cartItems.size() > 0;
            boolean sameMenu = cartStillHasItems
                    && address.menuId == self.viewModel.getMenuId();
            boolean sameMenuTemplate = sameMenu
                    && address.menuTemplateId == self.viewModel.getMenuTempId();

            // The cart address is synced before the host selects it. Any cart or menu mismatch
            // sends the user back instead.
            if (sameMenuTemplate) {
                currentPresenter.trackCartItems(null, address, false);
                self.host.onAddressSelected(address);
            } else {
                self.host.goBack();
            }
        } else if (self.isForCart) {
            self.host.onAddressUpdated(address);
        } else if (self.isForMenu) {
            self.host.showSelectedAddress(address, false);
            self.host.setLoading(self.isAutoOpenDetail);
        } else {
            self.host.closeScreen();
            self.host.onAddressAdded(address);
        }
    }
}
