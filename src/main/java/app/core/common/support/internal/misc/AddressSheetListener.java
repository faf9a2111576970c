/*
 * Stands as the address sheet's action listener and keeps a reference to the location fragment;
 * the class declares no methods of its own.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * Joins the address-details sheet to the delivery map that opened it.
 */
public final class AddressSheetListener implements LocationAddressBottomSheet.OnAddressActionListener {
    public final LocationFragment fragment;

    public AddressSheetListener(LocationFragment fragment) {
        this.fragment = fragment;
    }
}
