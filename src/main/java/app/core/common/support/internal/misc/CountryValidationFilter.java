/*
 * Predicate that keeps only validations whose country equals the app's configured country path,
 * ignoring case, so "AE" matches "ae"; the result is returned boxed as a Boolean.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.CountrySpecificValidation;

public final class CountryValidationFilter implements ValidationPredicate {
    public final AppPreferences countryProvider;

    public CountryValidationFilter(AppPreferences appPreferences) {
        this.countryProvider = appPreferences;
    }

    @Override
    public final Object apply(Object validation) {
        return Boolean.valueOf(((CountrySpecificValidation) validation).getCountry().equalsIgnoreCase(countryProvider.getCountryPath()));
    }
}
