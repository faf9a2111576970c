/*
 * Forwards a tap on the change-country row to the address adapter's callback as showCountryPicker.
 * While no callback is set, the tap does nothing.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.location.viewholders.MoreSavedItemsViewHolder;

import app.core.shared.common.base.util.AddressAdapter;

/**
 * "Change country" under the saved addresses: the country list opens.
 */
public final class MoreSavedChangeCountryClickListener implements View.OnClickListener {
    public final MoreSavedItemsViewHolder.MoreSavedItemsListener listener;

    public MoreSavedChangeCountryClickListener(MoreSavedItemsViewHolder.MoreSavedItemsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener must be an AddressAdapter at run time, or this cast throws
        // ClassCastException.
        AddressAdapter adapter = (AddressAdapter) listener;
        if (adapter.callback != null) {
            adapter.callback.showCountryPicker();
        }
    }
}
