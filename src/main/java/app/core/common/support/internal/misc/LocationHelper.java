package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.List;

public class LocationHelper {
    public AutocompleteSessionToken sessionToken;
    public final PlacesClient placesClient;
    public final Listener callback;

    /**
     * Places must be initialized before createClient, or createClient throws. The stored key is
     * used; without a key there is no places search, and the client stays null.
     */
    public LocationHelper(Listener callback) {
        String key = AppPreferences.getInstance().getGooglePlaceApiKey();
        if (!StringUtils.isNullOrEmpty(key)) {
            Places.initializeWithNewPlacesApiEnabled(App.appContext, key);
        }
        this.placesClient = Places.isInitialized() ? Places.createClient(App.appContext) : null;
        this.callback = callback;
    }

    /**
     * Asks for the places whose names start like the query, within one search session; the
     * screen is shown them, or none when the search fails.
     */
    public void findPredictions(String query) {
        if (placesClient == null) {
            return;
        }
        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance();
        }
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build();
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> callback.showSearchResults(response.getAutocompletePredictions()))
                .addOnFailureListener(e -> callback.showSearchResults(null));
    }

    public interface Listener {
        void showSearchResults(List<AutocompletePrediction> predictions);

        void onPlaceFetched(Place place);
    }
}
