/*
 * Reacts to a country being picked in the change-country sheet by turning on its confirm button.
 */
package app.common;

import java.util.HashMap;

import app.core.common.support.internal.misc.CountrySelectionListener;

/**
 * Lets the change-country sheet be confirmed once a country is picked.
 */
public final class CountrySelectionHandler implements CountrySelectionListener {
    public final LayoutChangeCountryNonServicableCountryBinding binding;
    public final boolean hasCart;
    public final HashMap<String, Integer> styleMap;

    public CountrySelectionHandler(LayoutChangeCountryNonServicableCountryBinding binding, boolean hasCart, HashMap<String, Integer> styleMap) {
        this.binding = binding;
        this.hasCart = hasCart;
        this.styleMap = styleMap;
    }

    @Override
    public void deliver(String value) {
        // Any delivered value enables the button, including null or an empty string. Nothing here
        // disables it again, so once a pick has happened the button stays enabled.
        binding.btnPositive.setEnabled(true);
    }
}
