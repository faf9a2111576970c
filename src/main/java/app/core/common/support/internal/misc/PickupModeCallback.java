/*
 * Dialog callback for a text picked from a list on the search screen. The picked text is forwarded
 * unchanged to the fragment's listener as the screen's result.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.List;

/**
 * The order mode picked for a search result the current mode does not offer: its type is handed
 * to the host as the result of the search screen.
 */
public final class PickupModeCallback implements DialogFactory.TextPickListener {
    public final SearchItemFragment fragment;
    public final ProductDbDto product;
    public final List<AddressSubType> serviceModes;

    public PickupModeCallback(SearchItemFragment fragment, ProductDbDto product, List<AddressSubType> serviceModes) {
        this.fragment = fragment;
        this.product = product;
        this.serviceModes = serviceModes;
    }

    @Override
    public void onProductSelected(String text) {
        // Nothing is sent once the fragment is detached from its activity or has no listener, so a
        // callback that arrives late is ignored.
        if (fragment.getActivity() != null && fragment.listener != null) {
            fragment.listener.onResultReceived(text);
        }
    }
}
