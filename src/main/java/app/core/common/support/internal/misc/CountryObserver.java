/*
 * Updates the location fragment's flag and no-result text on each config emission. An emission
 * that arrives after the fragment's view is gone does nothing, so the updates only run while the
 * views exist.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * A new configuration (after a country change): the flag is reloaded, the map goes to the new
 * country's default point and the no-result texts name the new country.
 */
public final class CountryObserver implements Observer<ConfigResource> {
    public final LocationFragment fragment;

    public CountryObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ConfigResource config) {
        if (fragment.getView() == null) {
            return;
        }
        // The flag update is told whether the map object exists yet; before it is created, false
        // is passed.
        fragment.updateCountryFlag(fragment.map != null);
        fragment.updateNoResultText();
    }
}
