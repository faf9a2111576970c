/*
 * Handles a tap on a place-autocomplete suggestion in LocationFragment. The fragment is set to
 * searchMode 3 and flagged as having an address to save, and its search field shows the chosen
 * suggestion. The full place is then fetched asynchronously through the fragment's LocationHelper.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.widget.AdapterView;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import java.util.Arrays;
import java.util.Objects;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final LocationFragment fragment;

    public SearchItemClickListener(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        LocationFragment locationFragment = this.fragment;
        locationFragment.searchMode = 3;
        AutocompletePrediction autocompletePrediction = (AutocompletePrediction) adapterView.getAdapter().getItem(i);
        locationFragment.hasAddressToBeSaved = true;
        // getPrimaryText(null) returns the text without styling, and the next line moves the
        // cursor to its end.
        locationFragment.etSearchAddress.setText(autocompletePrediction.getPrimaryText(null));
        locationFragment.etSearchAddress.setSelection(autocompletePrediction.getPrimaryText(null).length());
        locationFragment.onPredictionSelected();
        LocationHelper locationHelper = locationFragment.locationHelper;
        String placeId = autocompletePrediction.getPlaceId();
        Objects.requireNonNull(locationHelper);
        // Only the ID, display name, location and formatted address are requested. The result goes
        // to a PlaceFetchSuccessListener bound to the same LocationHelper and failures go to the
        // shared PlaceFetchFailureListener, both after this method has returned.
        locationHelper.placesClient.fetchPlace(FetchPlaceRequest.newInstance(placeId, Arrays.asList(Place.Field.ID, Place.Field.DISPLAY_NAME, Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS)))
                .addOnSuccessListener(new PlaceFetchSuccessListener(locationHelper))
                .addOnFailureListener(PlaceFetchFailureListener.instance);
    }
}
