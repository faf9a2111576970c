/*
 * Gives Gson the full generic type of a ProfileData list for deserialising.
 */
package app.core.common.support.internal.misc;

import com.google.gson.reflect.TypeToken;
import com.torlevex.countrymanager.model.ProfileData;

import java.util.List;

public final class ProfileListType extends TypeToken<List<? extends ProfileData>> {
}
