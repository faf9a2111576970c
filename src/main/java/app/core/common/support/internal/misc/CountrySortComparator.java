/*
 * Orders entries that match the stored country before all others. Matching entries compare equal
 * to one another, as do non-matching ones.
 */
package app.core.common.support.internal.misc;

import com.torlevex.countrymanager.model.CountriesData;

import java.util.Comparator;

/**
 * Puts the named country first in the change-country list; the others keep their order.
 */
public final class CountrySortComparator implements Comparator<CountriesData> {
    public final String country;

    public CountrySortComparator(String country) {
        this.country = country;
    }

    @Override
    public int compare(CountriesData first, CountriesData second) {
        // A null country never matches, and case is ignored, so "ab" matches "AB".
        boolean firstMatches = first.country != null && first.country.equalsIgnoreCase(country);
        boolean secondMatches = second.country != null && second.country.equalsIgnoreCase(country);
        // Arguments are reversed to put matches first: if the first matches and the second does
        // not, Boolean.compare(false, true) gives -1 and the first sorts earlier.
        return Boolean.compare(secondMatches, firstMatches);
    }
}
