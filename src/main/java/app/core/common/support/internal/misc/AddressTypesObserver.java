/*
 * Rebuilds the location screen's tabs each time a new configuration value arrives.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * A new configuration may bring other order types: the tabs of the location screen are rebuilt.
 */
public final class AddressTypesObserver implements Observer<ConfigResource> {
    public final LocationBaseFragment fragment;

    public AddressTypesObserver(LocationBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConfigResource config) {
        // A null config is skipped. A destroyed view is also skipped, because setupTabs works on
        // the fragment's views.
        if (config != null && fragment.getView() != null) {
            fragment.setupTabs();
        }
    }
}
