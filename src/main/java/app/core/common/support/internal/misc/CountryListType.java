/*
 * Gives Gson the full generic type of a list of country data records.
 */
package app.core.common.support.internal.misc;

import com.google.gson.reflect.TypeToken;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

public final class CountryListType extends TypeToken<List<? extends CountriesData>> {}
