/*
 * Takes the looked-up address pair. When a country switch is pending and a detected country is
 * known, it opens the change-country sheet. Otherwise it writes the address text into the home
 * screen's address view.
 */
package app.common;

import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.StringPair;
import app.core.common.support.internal.misc.StringUtils;

/**
 * Handles the address found for a location: in another country it offers the country switch,
 * otherwise it shows the address.
 */
public final class LocationValidationObserver implements Observer {
    public final HomeFragment fragment;
    public final boolean switchCountry;
    public final CountrySpecificValidation detectedCountry;

    public LocationValidationObserver(HomeFragment fragment, boolean switchCountry, CountrySpecificValidation detectedCountry) {
        this.fragment = fragment;
        this.switchCountry = switchCountry;
        this.detectedCountry = detectedCountry;
    }

    @Override
    public final void onChanged(Object obj) {
        StringPair address = (StringPair) obj;
        // Null results and detached views stop here, so the sheet is never shown and the text view
        // never touched without a view.
        if (address == null || fragment.getView() == null) {
            return;
        }
        // With switchCountry true but no detected country, control falls through to showing the
        // address.
        if (switchCountry && detectedCountry != null) {
            // The pair's second value becomes the detected country's short code.
            fragment.showChangeCountrySheet(detectedCountry, new DetectedCountry(address.second));
        } else if (!StringUtils.isNullOrEmpty(address.first)) {
            // The first value is the display text, and a null or empty one leaves the current text
            // in place.
            fragment.tvAdress.setText(address.first);
        }
    }
}
