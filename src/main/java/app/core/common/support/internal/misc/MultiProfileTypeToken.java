/*
 * Subclassing TypeToken captures the full generic type List<MultiProfileData>, which Gson needs to
 * read a JSON array back into that list and not into raw maps.
 */
package app.core.common.support.internal.misc;

import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.model.MultiProfileData;

import java.util.List;

/**
 * The stored list of a user's profiles per country, as Gson reads and writes it.
 */
public final class MultiProfileTypeToken extends TypeToken<List<MultiProfileData>> {
    public final AppPreferences preferences;

    public MultiProfileTypeToken(AppPreferences preferences) {
        this.preferences = preferences;
    }
}
