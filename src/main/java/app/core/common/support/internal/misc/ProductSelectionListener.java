/*
 * Handles a picked service mode on the home screen: it stores the event's product service modes as
 * auto-detail data on the home view model, then tells the host which mode was chosen.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AutoDetailOpenProduct;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

public final class ProductSelectionListener implements DialogFactory.TextPickListener {

    public final HomeFragment fragment;

    public final Event event;

    public ProductSelectionListener(HomeFragment fragment, Event event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final void onProductSelected(String serviceModeName) {
        Event event = this.event;
        // Once the fragment has no activity, nothing is stored or reported.
        if (this.fragment.getActivity() != null) {
            HomeFragment homeFragment = this.fragment;
            CartViewModel cartViewModel = homeFragment.cartViewModel;
            // The content is cast without a check, so the event must carry a ProductDbDto.
            ProductDbDto productDbDto = (ProductDbDto) event.peekContent();
            AutoDetailOpenProduct autoDetailData = new AutoDetailOpenProduct(null, productDbDto.getmServiceModeList(), false);
            cartViewModel.coordinator.appComponent.homeViewModel.autoDetailOpenProduct = autoDetailData;
            homeFragment.hostListener.onServiceModeSelected(serviceModeName, false, true);
        }
    }
}
