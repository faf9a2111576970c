/*
 * Dialog callback that passes the picked text straight to the page's host as its result, as long
 * as the page is still attached to an activity and has a host.
 */
package app.core.common.shared.support.lib;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * The order mode picked for a product the current mode does not offer: its type is handed to the
 * host as the result of the page.
 */
public final class ProductSelectedCallback implements DialogFactory.TextPickListener {
    public final MenuListFragment fragment;
    public final ProductDbDto product;
    public final List<AddressSubType> serviceModes;

    public ProductSelectedCallback(MenuListFragment fragment, ProductDbDto product, List<AddressSubType> serviceModes) {
        this.fragment = fragment;
        this.product = product;
        this.serviceModes = serviceModes;
    }

    @Override
    public void onProductSelected(String text) {
        // Without an activity or a host, the pick is dropped with no feedback.
        if (fragment.getActivity() != null && fragment.host != null) {
            fragment.host.onResultReceived(text);
        }
    }
}
