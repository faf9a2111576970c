/*
 * Builds a menu from a received list using the selected address's delivery type, keeps only
 * entries matching the stored product ids, and sets the result on the view model's whatsNew as an
 * Event.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.SavedAddress;

import java.util.List;

public final class DeliveryOptionsConsumer implements ErrorConsumer {
    public final HomeViewModel viewModel;
    public final List productIds;

    public DeliveryOptionsConsumer(HomeViewModel homeViewModel, List list) {
        this.viewModel = homeViewModel;
        this.productIds = list;
    }

    @Override // app.core.common.support.internal.misc.ErrorConsumer
    public final void accept(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        List list = this.productIds;
        List list2 = (List) obj;
        SavedAddress address = homeViewModel.repository2.getSelectedAddress();
        // Delivery type is 0 with no selected address. Type 1 with a store whose address subtype
        // is "CARHOP" becomes 6; type 1 with any other subtype stays 1.
        int i = 0;
        if (address != null) {
            i = address.getDeliveryType();
            if (i == 1 && address.getStore() != null && address.getStore().getAddressSubType().equals("CARHOP")) {
                i = 6;
            }
        }
        homeViewModel.whatsNew.setValue(new Event<>(homeViewModel.filterProductsById(new MenuAssembler().assemble(list2, i), list)));
    }
}
