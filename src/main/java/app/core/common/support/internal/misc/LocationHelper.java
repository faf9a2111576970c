package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;

public class LocationHelper {
    public AutocompleteSessionToken sessionToken;
    public final PlacesClient placesClient;
    public final Listener callback;

    /**
     * Places must be initialized before createClient, or createClient throws. The stored key is
     * used, with an empty string when none is set.
     */
    public LocationHelper(Listener callback) {
        Places.initialize(App.appContext, !StringUtils.isNullOrEmpty(AppPreferences.getInstance().getGooglePlaceApiKey()) ? AppPreferences.getInstance().getGooglePlaceApiKey() : "");
        this.placesClient = Places.createClient(App.appContext);
        this.callback = callback;
    }

    public interface Listener {
    }
}
