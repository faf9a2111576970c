/*
 * Captures the chooser's binding, language and style map when the chooser is built. On each
 * delivered pick it hands them, together with the country, to CountryHolder, so only the country
 * changes between calls.
 */
package app.core.common.support.internal.misc;

import java.util.HashMap;

/**
 * Told by the country chooser's list which country is picked; restyles the chooser for it.
 */
public final class CountrySelectionCallback implements CountrySelectionListener {
    public final ChangeCountryBinding binding;
    public final CountryHolder countryHolder;
    public final String language;
    public final HashMap<String, Integer> styleMap;
    public final boolean isNonServiceable;

    public CountrySelectionCallback(ChangeCountryBinding binding, CountryHolder countryHolder, String language,
                                    HashMap<String, Integer> styleMap, boolean isNonServiceable, boolean isFromLocal,
                                    boolean isFromCountryIcon) {
        this.binding = binding;
        this.countryHolder = countryHolder;
        this.language = language;
        this.styleMap = styleMap;
        this.isNonServiceable = isNonServiceable;
    }

    @Override
    public void deliver(String country) {
        // A null or empty country disables done through applyStyles; any other value enables it.
        countryHolder.applyStyles(binding, language, country, styleMap, isNonServiceable);
    }
}
